/*
 * Stand-in for the OPPO/Heytap push SDK, which no registry serves here. There is no Heytap push
 * service to talk to, so this stand-in plays that service: isSupportPush is true, and register
 * creates the registration id locally, a random UUID-based id kept in the app's
 * SharedPreferences file "heytap_push_stand_in" (keys "app_key", "register_id") and reused for
 * as long as the same app key registers. As with the real SDK the result comes back
 * asynchronously, on the main thread, through the ICallBackResultService given to register:
 * onRegister(0, id), or onRegister(ERROR_INVALID_APP = -2, message) when the key or secret is
 * empty. getRegisterID() returns the stored id ("" before any registration).
 */
package com.heytap.msp.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {
    /** onRegister code sent when registration cannot start (empty app key or secret). */
    public static final int ERROR_INVALID_APP = -2;

    private static final String PREFS = "heytap_push_stand_in";
    private static final String TAG = "HeytapPushStandIn";

    private static Context appContext;
    private static boolean debug;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        debug = debugMode;
    }

    /** The stand-in service is always there. */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret,
            ICallBackResultService callback) {
        init(context, debug);
        final int code;
        final String value;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            code = ERROR_INVALID_APP;
            value = "appKey or appSecret is empty";
        } else {
            code = 0;
            value = obtainRegisterId(appContext, appKey);
        }
        if (debug) {
            Log.d(TAG, "register result " + code + " " + value);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(code, value));
        }
    }

    /**
     * Asking the user needs an Activity, which this call does not get; the stand-in only checks
     * whether the app may post notifications and logs it.
     */
    public static void requestNotificationPermission() {
        if (appContext == null) {
            Log.w(TAG, "requestNotificationPermission before init");
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean enabled = manager == null || manager.areNotificationsEnabled();
        Log.i(TAG, "notifications " + (enabled ? "enabled" : "disabled; enable them in the app settings"));
    }

    public static String getRegisterID() {
        if (appContext == null) {
            return "";
        }
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("register_id", "");
    }

    private static synchronized String obtainRegisterId(Context context, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null || !appKey.equals(prefs.getString("app_key", null))) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_key", appKey).putString("register_id", id).commit();
        }
        return id;
    }
}
