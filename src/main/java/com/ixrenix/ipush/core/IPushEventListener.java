package com.ixrenix.ipush.core;

/**
 * The app passes an implementation to IPushClient.init to receive these callbacks.
 */
public interface IPushEventListener {
    /**
     * 注册集团 inner id 回调通知
     */
    void onReceiveXwId(String xwId);

    /**
     * 注册失败的回调事件
     */
    void failedHandler(int errorCode, Exception e);

}
