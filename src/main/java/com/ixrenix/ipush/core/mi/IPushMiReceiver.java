/*
 * Receives Xiaomi push callbacks and forwards them into the app. Pass-through messages and arrived
 * notifications are rebroadcast as intents carrying type, title and content, limited to receivers
 * that hold a permission derived from the package name. Clicks report the message id to
 * IPushClient. A successful register result stores the registration time and passes the id to
 * MiPushRegistrar's callback, and a failed one reports to the callback's listener.
 */
package com.ixrenix.ipush.core.mi;

import ipush.core.model.enums.LogType;
import ipush.core.registrar.mi.MiPushRegistrar;
import app.trace.IPushLogHelper;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.exp.IPushTracer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class IPushMiReceiver extends PushMessageReceiver {

    public String regId = "";

    /**
     * Shared by all instances and starting at 1001; each arrival or pass-through takes the next
     * value, 1001 then 1002, and it only numbers log lines.
     */
    private static final AtomicInteger notiId = new AtomicInteger(1001);
    private static final String TAG = IPushMiReceiver.class.getSimpleName();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        IPushTracer.sd(TAG, IPushLogHelper.logChannel("IPushMiReceiver", LogType.MSG_ARRIVED, "recv a pass through msg " + notiId.getAndAdd(1) + " " + (miPushMessage.getTitle() != null ? miPushMessage.getTitle() : "") + " isNotifyed: " + miPushMessage.isNotified()));
        Intent intent = new Intent();
        intent.setAction("com.ixrenix.ipush.PASS_THROUGH_MESSAGE");
        // msgType passThroughMsg tells these broadcasts apart from the normalMsg ones sent on
        // notification arrival, which use the same extras under a different action.
        intent.putExtra("msgType", "passThroughMsg");
        // The extra key is "msgTitle", the key IPushMsgReceiver reads. A null
        // title or content is sent as "".
        intent.putExtra("msgTitle", miPushMessage.getTitle() != null ? miPushMessage.getTitle() : "");
        intent.putExtra("msgContent", miPushMessage.getContent() != null ? miPushMessage.getContent() : "");
        // For package com.example.app the required permission is
        // com.example.app.ipush.permission.RECEIVE, and sendBroadcast delivers only to receivers
        // holding it.
        String permissions = context.getPackageName() + ".ipush.permission.RECEIVE";
        context.sendBroadcast(intent, permissions);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        IPushTracer.sd(TAG, IPushLogHelper.logChannel("IPushMiReceiver", LogType.COMMON, "mi msg clicked : " + miPushMessage.toString()));
        // The click is reported only when the extras carry a msgid, and the report happens before
        // the superclass handles the click.
        String msgID = miPushMessage.getExtra().get("msgid") != null ?
                miPushMessage.getExtra().get("msgid") : null;
        if (msgID != null) {
            IPushClient.reportClickEvent(context, msgID);
        }
        super.onNotificationMessageClicked(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        IPushTracer.sd(TAG, IPushLogHelper.logChannel("IPushMiReceiver", LogType.MSG_ARRIVED, "mi recv a msg " + notiId.getAndAdd(1) + " " + (miPushMessage.getTitle() != null ? miPushMessage.getTitle() : "")));
        Intent intent = new Intent();
        intent.setAction("com.ixrenix.ipush.RECEIVE_MESSAGE");
        intent.putExtra("msgType", "normalMsg");
        intent.putExtra("msgTitle", miPushMessage.getTitle() != null ? miPushMessage.getTitle() : "");
        intent.putExtra("msgContent", miPushMessage.getContent() != null ? miPushMessage.getContent() : "");
        String permissions = context.getPackageName() + ".ipush.permission.RECEIVE";
        context.sendBroadcast(intent, permissions);
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmdMessage) {
        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        // On a register result the first argument is the registration id; a missing or empty list
        // gives null, which is logged as an empty string.
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        IPushTracer.sd(TAG, IPushLogHelper.logChannel("IPushMiReceiver", LogType.REG, "Mi receive register result: " + (cmdArg1 != null ? cmdArg1 : "")));
        if ("register".equals(command)) {
            // A result code of zero counts as success; any other code is a failure.
            if (cmdMessage.getResultCode() == 0L) {
                regId = cmdArg1;
                // 记录注册时间
                String regTime = String.valueOf(System.currentTimeMillis());
                // The timestamp in milliseconds is saved with commit, which blocks until written,
                // before the callback receives the id.
                context.getSharedPreferences("ipush_config", 0).edit().putString("mi_reg_time", regTime).commit();
                MiPushRegistrar.callback.updateXwId(regId);
            } else {
                IPushTracer.sd(TAG, IPushLogHelper.logChannel("IPushMiReceiver", LogType.REG, "Mi register failed: " + cmdMessage.getResultCode() + " " + cmdMessage.getReason()));
                // Code and reason are joined into the exception message, so code 5 with reason
                // timeout gives "5 timeout"; it reaches the listener with code -200 only when a
                // listener is set.
                Exception excp = new Exception(cmdMessage.getResultCode() + " " + cmdMessage.getReason());
                if (MiPushRegistrar.callback.eventListener != null) {
                    MiPushRegistrar.callback.eventListener.failedHandler(-200, excp);
                }
            }
        } else {
            cmdMessage.getReason();
        }
    }

}
