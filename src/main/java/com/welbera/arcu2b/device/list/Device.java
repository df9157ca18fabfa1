/*
 * Models one device record as plain string fields that are only read through getters, apart from
 * the status. The status string encodes enabled as "0" and disabled as "1": toggle writes one of
 * these two codes, and isEnable reads it back, logging an error when the stored value is anything
 * else.
 */
package com.welbera.arcu2b.device.list;

import com.welbera.arcu2b.util.LogUtils;

public class Device {
    public static final String TAG = "Device";

    private String createDatetime;
    private String deviceId;
    private String deviceSn;
    private String deviceStatus;
    private String deviceSwVersion;
    private String deviceType;
    private String devTypeName;
    private String mchntCnName;
    private String mchntId;
    private String modelId;
    private String modelName;
    private String opId;
    private String remark;
    private String shopId;
    private String storeName;

    /**
     * Returns true only when the status is exactly "0". "1", null or any other value returns
     * false, and every value other than "0" or "1", null included, is logged as an error first.
     */
    public boolean isEnable() {
        if (!"0".equals(deviceStatus) && !"1".equals(deviceStatus))
            LogUtils.LOGE(TAG, "设备状态码错误：不是0或1");
        return "0".equals(deviceStatus);
    }

    /**
     * Writes "0" for true and "1" for false, so a later isEnable call returns the same flag that
     * was passed here.
     */
    public void toggle(boolean enable) {
        if (enable) deviceStatus = "0";
        else deviceStatus = "1";
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceSwVersion() {
        return deviceSwVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDevTypeName() {
        return devTypeName;
    }

    public String getMchntId() {
        return mchntId;
    }

    public String getMchntCnName() {
        return mchntCnName;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOpId() {
        return opId;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStoreName() {
        return storeName;
    }
}
