package com.ixrenix.ipush.core.data;

/**
 * 推送指令
 */
public class IPushCommand {

    /**
     * 测试连接指令
     */
    public static final String CHANNEL_CONNECTION = "CHANNEL_CONNECTION";

    /**
     * 订阅消息
     */
    public static final String SUBSCRIBE = "SUBSCRIBE";


    /**
     * 上报点击事件
     */
    public static final String REPORT_CLICK_EVENT = "REPORT_CLICK_EVENT";

    /**
     * 绑设备别名
     */
    public static final String BIND_ALIAS = "BIND_ALIAS";
}
