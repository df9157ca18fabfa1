/*
 * Stand-in for the Xiaomi MiPush SDK, which no registry serves here. There is no MiPush service
 * to talk to, so registering creates the registration id locally: a random UUID-based id kept
 * in the app's SharedPreferences file "mipush_stand_in" (keys "app_id", "reg_id") and reused
 * for as long as the same app id registers. The result reaches the app the way the real SDK
 * delivers it: a "register" command broadcast to the app's PushMessageReceiver (see the
 * contract there), with the id as the first command argument and result code 0, or a non-zero
 * code and a reason when the app id or key is empty.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.UUID;

public final class MiPushClient {
    static final String COMMAND_REGISTER = "register";
    /** Result code sent when registration cannot start (empty app id or key). */
    static final long ERROR_INVALID_APP = 1L;

    private static final String PREFS = "mipush_stand_in";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_COMMAND);
        intent.putExtra("command", COMMAND_REGISTER);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra("command_arguments", new ArrayList<String>());
            intent.putExtra("result_code", ERROR_INVALID_APP);
            intent.putExtra("reason", "appId or appKey is empty");
        } else {
            ArrayList<String> arguments = new ArrayList<>();
            arguments.add(obtainRegId(app, appId));
            intent.putExtra("command_arguments", arguments);
            intent.putExtra("result_code", 0L);
            intent.putExtra("reason", "");
        }
        PushMessageReceiver.deliver(app, intent);
    }

    /** The id of the last successful registration of this app, or null if it never registered. */
    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reg_id", null);
    }

    private static synchronized String obtainRegId(Context context, String appId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null || !appId.equals(prefs.getString("app_id", null))) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_id", appId).putString("reg_id", regId).commit();
        }
        return regId;
    }
}
