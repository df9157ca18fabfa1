package com.ixrenix.ipush.huawei;

import app.push.sdk.core.log.LogFormatter;
import app.push.sdk.core.stage.PushStage;
import app.push.sdk.huawei.HmsPush;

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
        in.putExtra("mstTitle", message.getTtl());
        in.putExtra("msgContent", message.getData());
        // Only receivers holding the permission built from the package name get this broadcast.
        sendBroadcast(in, getPackageName() + "ipush.permission.RECEIVE");
    }

    /**
     * 刷新token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        IPushTracer.d(TAG, LogFormatter.format(TAG, PushStage.REG, "hw received refresh token"));
        // The handler may not be set yet; in that case the refreshed token is only logged and then
        // dropped.
        if (HmsPush.serviceHandler != null) {
            HmsPush.serviceHandler.onTokenReceived(token);
        } else {
            IPushTracer.se(TAG, LogFormatter.format(TAG, PushStage.REG, "hw service handler is null"));
        }
    }
}
