/*
 * Stand-in for the Xiaomi MiPush SDK, which no registry serves here: the base class of the
 * app's MiPush receiver. It turns a broadcast into a call of the method the app overrides.
 *
 * Broadcast contract (what MiPushClient sends, and what a test or a fake push service sends):
 *   action  "com.xiaomi.mipush.RECEIVE_MESSAGE"
 *   extra   "mipush_type" (String), one of:
 *     "command"              -> onCommandResult(ctx, MiPushCommandMessage); for the command
 *                               "register" onReceiveRegisterResult(ctx, msg) is called first.
 *                               Extras: "command" (String), "command_arguments"
 *                               (ArrayList<String>), "result_code" (long, 0 = success),
 *                               "reason" (String).
 *     "pass_through"         -> onReceivePassThroughMessage(ctx, MiPushMessage)
 *     "notification_arrived" -> onNotificationMessageArrived(ctx, MiPushMessage)
 *     "notification_clicked" -> onNotificationMessageClicked(ctx, MiPushMessage)
 *                               Message extras: "message_id", "title", "content" (String),
 *                               "notified" (boolean; defaults to false for pass_through and
 *                               true for the notification types), "extra" (Bundle whose values
 *                               are Strings; becomes getExtra()).
 * The stand-in delivers explicitly: to every receiver that the app's manifest declares and that
 * extends this class (Intent component set); if there is none, as a broadcast limited to the
 * app's package (Intent.setPackage), which also reaches receivers registered at run time.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "mipush_type";
    public static final String TYPE_COMMAND = "command";
    public static final String TYPE_PASS_THROUGH = "pass_through";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";

    private static final String TAG = "MiPushStandIn";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_COMMAND.equals(type)) {
            MiPushCommandMessage message = new MiPushCommandMessage(
                    intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("command_arguments"),
                    intent.getLongExtra("result_code", 0L),
                    intent.getStringExtra("reason"));
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        } else if (TYPE_PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, readMessage(intent, false));
        } else if (TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, readMessage(intent, true));
        } else if (TYPE_NOTIFICATION_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, readMessage(intent, true));
        } else {
            Log.w(TAG, "ignoring message of unknown type " + type);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    private static MiPushMessage readMessage(Intent intent, boolean notifiedByDefault) {
        Map<String, String> extra = new LinkedHashMap<>();
        Bundle bundle = intent.getBundleExtra("extra");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extra.put(key, bundle.getString(key));
            }
        }
        return new MiPushMessage(intent.getStringExtra("message_id"), intent.getStringExtra("title"),
                intent.getStringExtra("content"),
                intent.getBooleanExtra("notified", notifiedByDefault), extra);
    }

    /** Sends the intent to the app's receivers of this type, as described at the top. */
    static void deliver(Context context, Intent intent) {
        String pkg = context.getPackageName();
        ArrayList<String> receivers = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    try {
                        Class<?> cls = Class.forName(receiver.name, false, context.getClassLoader());
                        if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                            receivers.add(receiver.name);
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        // a declared receiver that is not on the class path cannot be ours
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package info unavailable for " + pkg, e);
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
