/*
 * Parses an incoming push message from JSON and routes it by pushType. Type 0 becomes a system
 * notification through MsgNotificationTask, type 1 is broadcast as a pass-through intent, and any
 * other type is dropped. The static Random and notifyId are shared with MsgNotificationTask, which
 * reads them for every notification.
 */
package app.push.notify;

import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;
import ipush.core.sdk.json.JsonConverter;

import android.content.Context;
import android.content.Intent;

import com.ixrenix.ipush.core.data2.IPushCustomMsg;
import com.ixrenix.ipush.core.exp.IPushTracer;

import java.util.Random;

public class PushMessageDispatcher {
    public static final String TAG = "OooO0O0";
    public static Random random = new Random();
    /**
     * Starts at 11 and grows by one for each notification posted, so ids are not reused while the
     * process lives.
     */
    public static int notifyId = 11;
    public void dispatchMessage(Context context, String msg){
        //解析推送消息
        IPushCustomMsg pushMsg = new JsonConverter().fromJson(msg, IPushCustomMsg.class);
        switch (pushMsg.getPushType()){
            case 0:
                // The notification is built on a background task rather than on the calling
                // thread.
                new MsgNotificationTask(this, pushMsg, context).execute(new String[0]);
                break;
            case 1:
                IPushTracer.d(TAG, IPushLogHelper.logBiz("MqClientCallback", LogType.MSG_ARRIVED,"recv a custom pass through msg " + pushMsg.getContent()));
                Intent it = new Intent();



                it.setAction("com.ixrenix.ipush.PASS_THROUGH_MESSAGE");
                it.putExtra("msgid", pushMsg.getMsgId()); // 透传消息ID
                it.putExtra("msgType", "passThroughMsg");
                // A null title or content becomes an empty string, while msgid is put as received.
                it.putExtra("msgTitle", pushMsg.getTitle() == null ? "" : pushMsg.getTitle());
                it.putExtra("msgContent", pushMsg.getContent() == null ? "" : pushMsg.getContent());
                if (pushMsg.getExtra() != null){
                    // The extra map is turned back into a JSON string, or an empty string when
                    // absent.
                    it.putExtra("msgExtra", new JsonConverter().toJson(pushMsg.getExtra()));
                }
                else {
                    it.putExtra("msgExtra", "");
                }

                // Only receivers holding the permission <package>.ipush.permission.RECEIVE get
                // this broadcast.
                context.sendBroadcast(it, context.getPackageName() + ".ipush.permission.RECEIVE");
                break;
            default:
                break;
        }
    }
}
