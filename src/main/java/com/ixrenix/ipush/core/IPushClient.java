/*
 * Static front for the push SDK that hands every call to one PushChannel, taken from
 * ChannelFactory.activeChannel. The channel is captured in a static final field on the first call
 * to any public method, so reassigning activeChannel after that first call has no effect here.
 * Callers set the service up with init, giving an app id and a listener, and can stop it with
 * release. Every other method queries or acts through the same channel.
 */
package com.ixrenix.ipush.core;

import core.channel.ChannelFactory;
import core.channel.PushChannel;

import android.content.Context;

import java.util.ArrayList;

public class IPushClient {

    /**
     * Starts at 4, and switchICCVersion is the only method in this class that changes it.
     */
    public static int ICC_VERSION = 4;

    /**
     * Holder idiom: ChannelFactory.activeChannel is read only when this class is first initialized,
     * which happens on the first getClient call.
     */
    public static class ClientHolder {
        public static final PushChannel client = ChannelFactory.activeChannel;
    }

    /**
     * Every public method goes through here, so whichever one runs first fixes the channel for the
     * life of the process.
     */
    private static PushChannel getClient() {
        return ClientHolder.client;
    }

    /**
     * Sets ICC_VERSION to 2, and nothing in this class sets it back to 4.
     */
    public static void switchICCVersion() {
        ICC_VERSION = 2;
    }

    /**
     * 设置&拉起 推送服务
     */
    public static void init(Context context, String appId, IPushEventListener listener) {
        getClient().registerWithListener(context, appId, listener);
    }

    /**
     * 释放推送服务
     */
    public static void release(Context context) {
        getClient().release(context);
    }

    /**
     * 获取透传通道的 code
     */
    public static String getPassThroughRegId(Context context) {
        return getClient().getPassThroughRegId(context);
    }

    /**
     * 获取当前使用的推送通道
     */
    public static String getCurrentChannel() {
        return getClient().getCurrentChannel();
    }

    /**
     * 上报点击事件
     *
     * @param msgId 消息 ID
     */
    public static void reportClickEvent(Context context, String msgId) {
        getClient().reportClickEvent(context, msgId);
    }

    /**
     * 获取推送通道的注册 ID
     */
    public static String getChannelRegId(Context context) {
        return getClient().getChannelRegId(context);
    }

    /**
     * 订阅需要的消息topic
     */
    public static void scribeTopic(int code) {
        // Despite the scribeTopic name, this forwards to the channel's subscribeTopic.
        getClient().subscribeTopic(code);
    }

    /**
     * 取消订阅的消息topic
     */
    public static void unsubscribeTopic(int code) {
        getClient().unsubscribeTopic(code);
    }

    /**
     * 获取透传通道
     */
    public static String getThroughChannel() {
        return getClient().getThroughChannel();
    }

    /**
     * 获取已开启的通道
     */
    public static ArrayList<String> getEnableChannels() {
        return getClient().getEnableChannels();
    }

    /**
     * 绑设备别名
     *
     * @param alias   别名
     */
    public static void bindAlias(Context context, String alias) {
        getClient().bindAlias(context, alias);
    }


}
