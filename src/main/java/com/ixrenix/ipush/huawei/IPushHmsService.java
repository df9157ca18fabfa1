/*
 * Huawei HMS messaging service. It forwards data messages to the app as a broadcast and passes
 * refreshed push tokens to the Huawei registrar's callback.
 */
package com.ixrenix.ipush.huawei;

import app.push.huawei.HuaweiPushRegistrar;
import app.trace.IPushLogHelper;
import ipush.core.model.enums.LogType;

import android.content.Intent;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.ixrenix.ipush.core.exp.IPushTracer;

public class IPushHmsService extends HmsMessageService {

    public static final String TAG = "IPushHmsService";

    /**
     * 透传消息
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        //消费透传消息
        Intent in = new Intent();
        in.setAction("com.ixrenix.ipush.PASS_THROUGH_MESSAGE");
        in.putExtra("msgType", "passThroughMsg");
        in.putExtra("msgTitle", "");
        in.putExtra("msgContent", message.getData());
        // Only receivers that hold this package-scoped permission get the broadcast. Its payload
        // is the message's data string, with an empty title.
        sendBroadcast(in, getPackageName() + ".ipush.permission.RECEIVE");
    }

    /**
     * 刷新token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        IPushTracer.d(TAG, IPushLogHelper.logChannel(TAG, LogType.REG, "hw received refresh token"));
        // A token that arrives before the registrar has set its callback is logged, not stored.
        if (HuaweiPushRegistrar.callback != null) {
            HuaweiPushRegistrar.callback.updateXwId(token);
        } else {
            IPushTracer.se(TAG, IPushLogHelper.logChannel(TAG, LogType.REG, "hw service handler is null"));
        }
    }
}
