/*
 * Global switches and server address, read once when the class loads and shared by every caller.
 */
package com.ixrenix.apaas.flylog;

import java.util.Map;

public class Config {
    public static boolean isEnable=true;
    public static String address=System.getProperty("flylog.address", "http://data.example:10086");
    public static Map<String,Object> probeConfig;//探针配置
}
