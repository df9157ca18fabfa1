/*
 * Stand-in for the Meizu Push SDK, which no registry serves here. There is no Meizu push service
 * to talk to, so register creates the push id locally: a random UUID-based id kept in the app's
 * SharedPreferences file "mz_push_stand_in" (keys "app_id", "push_id") and reused for as long
 * as the same app id registers. The result reaches the app the way the real SDK delivers it: a
 * "register_status" broadcast to the app's MzPushMessageReceiver (see the contract there), code
 * "200" with the push id, or code "110000" with a message when the app id or key is empty.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class PushManager {
    /** Code of the register status sent when registration cannot start. */
    static final String ERROR_INVALID_APP = "110000";

    private static final String PREFS = "mz_push_stand_in";

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_MESSAGE);
        intent.putExtra(MzPushMessageReceiver.EXTRA_TYPE, MzPushMessageReceiver.TYPE_REGISTER_STATUS);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra("code", ERROR_INVALID_APP);
            intent.putExtra("message", "appId or appKey is empty");
        } else {
            intent.putExtra("code", "200");
            intent.putExtra("message", "");
            intent.putExtra("push_id", obtainPushId(app, appId));
        }
        MzPushMessageReceiver.deliver(app, intent);
    }

    private static synchronized String obtainPushId(Context context, String appId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String pushId = prefs.getString("push_id", null);
        if (pushId == null || !appId.equals(prefs.getString("app_id", null))) {
            pushId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_id", appId).putString("push_id", pushId).commit();
        }
        return pushId;
    }
}
