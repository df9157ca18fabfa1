/*
 * Pairs a platform code string with that platform's registration id for the device.
 */
package com.ixrenix.ipush.core.data;

/**
 * 推送平台对于设备的唯一标识
 */
public class IPushPlatform {

    //0：未定义，1华为，2oppo，3vivo，4iOS
    public String platform ;
    public String regId ;

    public IPushPlatform(String platform,String regId){
        this.platform = platform;
        this.regId = regId;
    }
}
