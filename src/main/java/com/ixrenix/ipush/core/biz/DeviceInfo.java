package com.ixrenix.ipush.core.biz;

import push.sdk.internal.lib.json.JsonKey;

/**
 * The device part of a StateInfo report.
 */
public class DeviceInfo {
    @JsonKey("platform")
    private final int platform;
    @JsonKey("deviceId")
    private final String deviceId;
    @JsonKey("osVersion")
    private final String osVersion;
    @JsonKey("brand")
    private final String brand;
    @JsonKey("model")
    private final String model;

    /**
     * @param platform  推送平台, 1 为 Android
     * @param deviceId  设备码
     * @param osVersion 系统版本
     * @param brand     品牌(小写)
     * @param model     型号
     */
    public DeviceInfo(int platform, String deviceId, String osVersion, String brand, String model) {
        this.platform = platform;
        this.deviceId = deviceId;
        this.osVersion = osVersion;
        this.brand = brand;
        this.model = model;
    }
}
