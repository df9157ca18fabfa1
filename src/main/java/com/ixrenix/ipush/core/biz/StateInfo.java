/*
 * Data holder for a device's registration state, mapped to JSON by the JsonKey annotations on its
 * fields. It holds the app identity, the device info, the selected push channel and its int type,
 * the SDK version code, and the third-party and xw registration ids. It has one all-argument
 * constructor and a getter and setter per field, with no check on any value.
 */
package com.ixrenix.ipush.core.biz;

import push.sdk.internal.lib.json.JsonKey;

public class StateInfo {

    /**
     * Each JsonKey value matches its field name here. Changing an annotation changes the JSON key,
     * while renaming only the field does not.
     */
    @JsonKey("appId")
    private String appId;
    @JsonKey("appKey")
    private String appKey;
    @JsonKey("deviceInfo")
    private DeviceInfo deviceInfo;
    @JsonKey("pushChannel")
    private String pushChannel;
    @JsonKey("sdkVersionCode")
    private int sdkVersionCode;
    @JsonKey("channelType")
    private int channelType;
    @JsonKey("thirdRegId")
    private String thirdRegId;
    @JsonKey("xwRegId")
    private String xwRegId;

    /**
     * @param appId          APP 的 ID
     * @param appKey         APP 的密钥
     * @param xwRegId        推送服务 inner id
     * @param thirdRegId     第三方推送服务 ID
     * @param sdkVersionCode 版本编码
     * @param deviceInfo     设备信息
     */
    public StateInfo(String appId, String appKey, String xwRegId, String thirdRegId, String pushChannel, int channelType,
                     int sdkVersionCode, DeviceInfo deviceInfo) {
        // Parameter order differs from field order. pushChannel and channelType come between
        // thirdRegId and sdkVersionCode, and the javadoc above omits both, so callers must follow
        // the parameter list. Swapping two adjacent String arguments would compile silently.
        this.pushChannel = pushChannel;
        this.thirdRegId = thirdRegId;

        this.appId = appId;
        this.appKey = appKey;
        this.channelType = channelType;
        this.deviceInfo = deviceInfo;
        this.xwRegId = xwRegId;

        this.sdkVersionCode = sdkVersionCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getPushChannel() {
        return pushChannel;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    /**
     * The parameter is named appVersionCode, but it sets sdkVersionCode.
     */
    public void setSdkVersionCode(int appVersionCode) {
        this.sdkVersionCode = appVersionCode;
    }

    public String getThirdRegId() {
        return thirdRegId;
    }

    public void setThirdRegId(String thirdRegId) {
        this.thirdRegId = thirdRegId;
    }

    public String getXwRegId() {
        return xwRegId;
    }

    public void setXwRegId(String xwRegId) {
        this.xwRegId = xwRegId;
    }

}
