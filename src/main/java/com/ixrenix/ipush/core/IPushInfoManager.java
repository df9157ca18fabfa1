/*
 * Singleton that reports device and SDK facts. Channel data is read live through IPushClient's
 * static methods, the model comes from Build.MODEL and the brand code from DeviceUtil, while both
 * version values are fixed literals.
 */
package com.ixrenix.ipush.core;

import app.push.device.DeviceUtil;

import android.os.Build;

import java.util.List;

public class IPushInfoManager {
    /**
     * A public, non-final field; the private constructor only stops other classes from creating
     * more instances.
     */
    public static IPushInfoManager INSTANCE = new IPushInfoManager();

    private IPushInfoManager() {

    }

    /**
     * 获取当前推送通道
     *
     * @return 推送通道
     */
    public String getCurrentChannel() {
        return IPushClient.getCurrentChannel();
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public String getDeviceInfo() {
        return Build.MODEL;
    }

    /**
     * 获取设备的厂商
     */
    public String getDeviceManu() {
        return DeviceUtil.instance.getBrandCode();
    }

    /**
     * 获取所有开启的推送通道
     *
     * @return 开启的推送通道
     */
    public List<String> getEnableChannels() {
        return IPushClient.getEnableChannels();
    }

    /**
     * 获取客户端版本
     *
     * @return 返回客户端版本
     */
    public String getClientVersion() {
        // A fixed literal, not derived from IPushClient.ICC_VERSION.
        return "ipush4 4.1.2.1";
    }

    /**
     * 获取客户端版本编码
     */
    @Deprecated
    public int getSDKVersion() {
        return 41;
    }
}
