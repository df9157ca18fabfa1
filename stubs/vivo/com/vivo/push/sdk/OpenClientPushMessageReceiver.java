/*
 * Stand-in for the vivo push SDK, which no registry serves here: the base class of the app's
 * vivo receiver. It turns a broadcast into a call of the method the app overrides.
 *
 * Broadcast contract (what PushClient.turnOnPush sends, and what a test or a fake push service
 * sends):
 *   action  "com.vivo.pushclient.action.RECEIVE"
 *   extra   "vivo_type" (String), one of:
 *     "reg_id"       -> onReceiveRegId(ctx, extra "reg_id" (String))
 *     "transmission" -> onTransmissionMessage(ctx, UnvarnishedMessage) with extras
 *                       "msg_id" (long), "content" (String), "params" (Bundle of Strings)
 * PushClient delivers explicitly: to every receiver that the app's manifest declares and that
 * extends this class (Intent component set); if there is none, as a broadcast limited to the
 * app's package (Intent.setPackage), which also reaches receivers registered at run time.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vivo.push.model.UnvarnishedMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_TYPE = "vivo_type";
    public static final String TYPE_REG_ID = "reg_id";
    public static final String TYPE_TRANSMISSION = "transmission";

    private static final String TAG = "VivoPushStandIn";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_REG_ID.equals(type)) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        } else if (TYPE_TRANSMISSION.equals(type)) {
            Map<String, String> params = new LinkedHashMap<>();
            Bundle bundle = intent.getBundleExtra("params");
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    params.put(key, bundle.getString(key));
                }
            }
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getLongExtra("msg_id", 0L),
                    intent.getStringExtra("content"), params));
        } else {
            Log.w(TAG, "ignoring message of unknown type " + type);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
