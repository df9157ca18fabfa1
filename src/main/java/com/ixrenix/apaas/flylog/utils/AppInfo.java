/*
 * Reports the client name and version from DeviceInfo and uses the package name as the app id;
 * getAppId throws NullPointerException unless ApplicationContext.context is set.
 */
package com.ixrenix.apaas.flylog.utils;

public class AppInfo {
    public static String getClient() {
        return DeviceInfo.getSystem();
    }

    public static String getClientVer() {
        return DeviceInfo.getClientVer();
    }

    public static String getAppId() {
        return ApplicationContext.context.getPackageName();
    }
}
