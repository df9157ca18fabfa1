/*
 * Meizu push receiver that reports registration results to the Meizu registrar's callback and
 * handles notification clicks. A successful registration passes the push id on. A failed one wraps
 * the status code and message in an exception for the callback's event listener. A click parses
 * the notification's custom JSON into a map, reports the message id, then opens the activity named
 * by its action key inside this app. Unregister, switch, tag and alias statuses are ignored.
 */
package com.ixrenix.ipush.meizu;

import com.google.gson.Gson;
import core.channel.XwIdTracker;
import push.vendor.meizu.MeizuRegistrar;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.IPushEventListener;

import java.util.Map;

public class IPushMeizuReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String code = registerStatus.code;
        // Only the code string "200" counts as success; any other code takes the failure path.
        if (code.equals("200")) {
            String pushId = registerStatus.getPushId();
            MeizuRegistrar.callback.updateXwId(pushId);
        } else {
            XwIdTracker handler = MeizuRegistrar.callback;
            Exception e = new Exception(code + " " + registerStatus.message);
            IPushEventListener listener = handler.eventListener;
            if (listener != null) {
                // Failures are reported with the fixed code -200, and only when a listener is
                // attached.
                listener.failedHandler(-200, e);
            }
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        //暂无状态更新
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        //暂无状态更新
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        try {
            Map customerMap = null;
            String selfDefineContentString = mzPushMessage.getSelfDefineContentString();
            Gson parser = new Gson();
            // Gson turns the custom content into a map of JSON values, and the fields read below
            // are cast to String.
            customerMap = parser.fromJson(selfDefineContentString, Map.class);

            //第一步
            if (customerMap.get("msgid") != null) {
                IPushClient.reportClickEvent(context, (String) customerMap.get("msgid"));
            }
            //第二步
            if (customerMap.get("action") != null) {
                Intent intent = new Intent();
                intent.setAction((String) customerMap.get("action"));
                // Setting the package keeps this implicit intent within the app.
                intent.setPackage(context.getPackageName());
                // NEW_TASK is needed because the activity is started from a receiver context
                // rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("xwpush", (String) customerMap.get("xwpush"));
                intent.putExtra("activityUrlParams", (String) customerMap.get("activityUrlParams"));
                intent.putExtra("msgid", (String) customerMap.get("msgid"));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any parse, cast or launch error is printed, and the click is then dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
    }
}
