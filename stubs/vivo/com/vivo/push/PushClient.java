/*
 * Stand-in for the vivo push SDK, which no registry serves here. The project's committed code
 * does not call it yet (its VivoChannel is missing); it is the registration entry that makes
 * OpenClientPushMessageReceiver.onReceiveRegId happen. There is no vivo push service to talk
 * to, so turnOnPush creates the registration id locally: a random UUID-based id kept in the
 * app's SharedPreferences file "vivo_push_stand_in" (key "reg_id") and reused afterwards. As
 * with the real SDK the id reaches the app's OpenClientPushMessageReceiver as a "reg_id"
 * broadcast (see the contract there), and the listener gets onStateChanged(0) on the main
 * thread, or ERROR_NOT_INITIALIZED (-1) when initialize() was not called first.
 */
package com.vivo.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.ArrayList;
import java.util.UUID;

public class PushClient {
    public static final int ERROR_NOT_INITIALIZED = -1;

    private static final String PREFS = "vivo_push_stand_in";
    private static PushClient instance;

    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = 0;
        if (!initialized) {
            state = ERROR_NOT_INITIALIZED;
        } else {
            Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE);
            intent.putExtra(OpenClientPushMessageReceiver.EXTRA_TYPE, OpenClientPushMessageReceiver.TYPE_REG_ID);
            intent.putExtra("reg_id", obtainRegId());
            deliver(context, intent);
        }
        if (listener != null) {
            final int result = state;
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(result));
        }
    }

    /** The registration id, or null before the first turnOnPush. */
    public String getRegId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reg_id", null);
    }

    private synchronized String obtainRegId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).commit();
        }
        return regId;
    }

    /**
     * Sends the intent to every OpenClientPushMessageReceiver the app's manifest declares
     * (explicit component), or, if there is none, as a broadcast limited to the app's package.
     */
    private static void deliver(Context context, Intent intent) {
        String pkg = context.getPackageName();
        ArrayList<String> receivers = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    try {
                        Class<?> cls = Class.forName(receiver.name, false, context.getClassLoader());
                        if (OpenClientPushMessageReceiver.class.isAssignableFrom(cls)) {
                            receivers.add(receiver.name);
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        // a declared receiver that is not on the class path cannot be ours
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("VivoPushStandIn", "package info unavailable for " + pkg, e);
        }
        if (receivers.isEmpty()) {
            context.sendBroadcast(new Intent(intent).setPackage(pkg));
        } else {
            for (String name : receivers) {
                context.sendBroadcast(new Intent(intent).setComponent(new ComponentName(pkg, name)));
            }
        }
    }
}
