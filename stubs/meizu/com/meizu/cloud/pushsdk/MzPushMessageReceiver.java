/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: the base class of the app's
 * Meizu receiver. It turns a broadcast into a call of the method the app overrides.
 *
 * Broadcast contract (what PushManager sends, and what a test or a fake push service sends):
 *   action  "com.meizu.flyme.push.intent.MESSAGE"
 *   extra   "mz_type" (String), one of:
 *     "register_status"      -> onRegisterStatus(ctx, RegisterStatus); extras "code", "message",
 *                               "push_id" (Strings; code "200" = success)
 *     "unregister_status"    -> onUnRegisterStatus(ctx, UnRegisterStatus)   extras "code", "message"
 *     "push_status"          -> onPushStatus(ctx, PushSwitchStatus)         extras "code", "message"
 *     "sub_tags_status"      -> onSubTagsStatus(ctx, SubTagsStatus)         extras "code", "message"
 *     "sub_alias_status"     -> onSubAliasStatus(ctx, SubAliasStatus)       extras "code", "message"
 *     "notification_arrived" -> onNotificationArrived(ctx, MzPushMessage)
 *     "notification_clicked" -> onNotificationClicked(ctx, MzPushMessage)
 *                               extra "self_define_content" (String, JSON text)
 * The stand-in delivers explicitly: to every receiver that the app's manifest declares and that
 * extends this class (Intent component set); if there is none, as a broadcast limited to the
 * app's package (Intent.setPackage), which also reaches receivers registered at run time.
 */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.ArrayList;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_TYPE = "mz_type";
    public static final String TYPE_REGISTER_STATUS = "register_status";
    public static final String TYPE_UNREGISTER_STATUS = "unregister_status";
    public static final String TYPE_PUSH_STATUS = "push_status";
    public static final String TYPE_SUB_TAGS_STATUS = "sub_tags_status";
    public static final String TYPE_SUB_ALIAS_STATUS = "sub_alias_status";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";

    private static final String TAG = "MzPushStandIn";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        String code = intent.getStringExtra("code");
        String message = intent.getStringExtra("message");
        if (TYPE_REGISTER_STATUS.equals(type)) {
            onRegisterStatus(context, new RegisterStatus(code, message, intent.getStringExtra("push_id")));
        } else if (TYPE_UNREGISTER_STATUS.equals(type)) {
            onUnRegisterStatus(context, new UnRegisterStatus(code, message));
        } else if (TYPE_PUSH_STATUS.equals(type)) {
            onPushStatus(context, new PushSwitchStatus(code, message));
        } else if (TYPE_SUB_TAGS_STATUS.equals(type)) {
            onSubTagsStatus(context, new SubTagsStatus(code, message));
        } else if (TYPE_SUB_ALIAS_STATUS.equals(type)) {
            onSubAliasStatus(context, new SubAliasStatus(code, message));
        } else if (TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            onNotificationArrived(context, new MzPushMessage(intent.getStringExtra("self_define_content")));
        } else if (TYPE_NOTIFICATION_CLICKED.equals(type)) {
            onNotificationClicked(context, new MzPushMessage(intent.getStringExtra("self_define_content")));
        } else {
            Log.w(TAG, "ignoring message of unknown type " + type);
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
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
                        if (MzPushMessageReceiver.class.isAssignableFrom(cls)) {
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
