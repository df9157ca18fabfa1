/*
 * BroadcastReceiver base that turns push broadcasts into typed callbacks. The final onReceive
 * reads the msgType extra. Pass-through messages become an IPushMessage for
 * onNotifyPassThroughMessageArrived, and command results become an IPushCommandMessage for
 * onCommandResult. normalMsg, msgOnClick and any other type reach no callback. Subclasses only
 * implement the two callbacks.
 */
package com.ixrenix.ipush.core;

import core.channel.ChannelImpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.data.IPushCommandMessage;
import com.ixrenix.ipush.core.data.IPushMessage;

/**
 * 推送消息接收器，处理透传消息和指令结果。
 */
public abstract class IPushMsgReceiver extends BroadcastReceiver {

    public ChannelImpl processor = new ChannelImpl();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // An absent msgType becomes the empty string, which matches no case, so the broadcast
            // is ignored.
            String msgType = intent.hasExtra("msgType") ? intent.getStringExtra("msgType") : "";
            switch (msgType) {

                case "passThroughMsg":
                    // Each absent extra becomes an empty string rather than null, so callbacks get
                    // non-null fields when the extra is missing.
                    IPushMessage msg = new IPushMessage(intent.hasExtra("msgid") ? intent.getStringExtra("msgid") : "",
                            intent.hasExtra("msgTitle") ? intent.getStringExtra("msgTitle") : "",
                            intent.hasExtra("msgContent") ? intent.getStringExtra("msgContent") : "",
                            intent.hasExtra("msgExtra") ? intent.getStringExtra("msgExtra") : "");
                    onNotifyPassThroughMessageArrived(context, msg);
                    break;
                case "commandResult":
                    // Any code other than SUCCESS's value 1 maps to ERROR, and an absent code
                    // defaults to 1, which counts as SUCCESS. For example, code 0 or 2 gives
                    // ERROR.
                    ErrorCode msgCode = intent.getIntExtra("code", ErrorCode.SUCCESS.value) != ErrorCode.SUCCESS.value ? ErrorCode.ERROR : ErrorCode.SUCCESS;

                    IPushCommandMessage commandMessage = new IPushCommandMessage(
                            intent.hasExtra("command") ? intent.getStringExtra("command") : "",
                            msgCode,
                            intent.hasExtra("reason") ? intent.getStringExtra("reason") : "");
                    onCommandResult(context, commandMessage);
                    break;
                // These types fall through to break without calling either callback.
                case "normalMsg":
                case "msgOnClick":
                    break;
            }
        }
    }

    /**
     * 透传的消息回调
     *
     * @param context 应用 上下文
     * @param msg     对应推送服务的消息体
     */
    public abstract void onNotifyPassThroughMessageArrived(Context context, IPushMessage msg);

    /**
     * 指令通知回调
     *
     * @param context 应用 上下文
     * @param msg     对应推送服务的消息体
     */
    public abstract void onCommandResult(Context context, IPushCommandMessage msg);

}
