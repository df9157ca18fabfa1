/*
 * Handles the SUBSCRIBE action. onMessage turns a Pair of message type and on/off flag into a
 * request carrying the app credentials and clientId, and publishes it as operation "3".
 * onCommandResult maps the server status to SUCCESS or ERROR and reports it through
 * ChannelManager.sendCommandResult. If the weakly held client is gone, an error is reported at
 * once and nothing is published.
 */
package app.push.channel;

import android.content.Context;
import android.util.Pair;

import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import app.trace.IPushLogHelper;
import ipush.core.sdk.json.JsonConverter;
import ipush.core.model.enums.ActionType;
import ipush.core.model.enums.LogType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TopicSubscribeHandler implements ChannelCallback {
    public final String tag = "o000oOoO";
    public final WeakReference<CommClient> client;

    public TopicSubscribeHandler(CommClient client) {
        this.client = new WeakReference<>(client);
    }

    @Override
    public void onMessage(Context context, Object reqObj) throws Exception {
        Pair<Integer, Boolean> pair = (Pair<Integer, Boolean>) reqObj;
        Map<String, Object> param = new HashMap<>();
        param.put("appId", ChannelManager.appId);
        param.put("appKey", ChannelManager.appKey);
        param.put("xwRegId", ChannelManager.clientId);
        param.put("msgType", pair.first);
        // true is sent as 1 and false as 0. A null second element throws NullPointerException when
        // it is unboxed here.
        param.put("operationType", pair.second ? 1 : 0);
        CommClient commClient = client.get();
        if (commClient == null) {
            ChannelManager.sendCommandResult(context, "SUBSCRIBE", ErrorCode.ERROR.value, "client unavailable");
            return;
        }
        commClient.publishOperation(context, "3", new JsonConverter().toJson(param), null);
    }

    @Override
    public ActionType getTarget() {
        return ActionType.SUBSCRIBE;
    }

    @Override
    public void onCommandResult(Context context, String path, String requestId, CommonResponse rsp) throws Exception {
        IPushTracer.sd(tag, IPushLogHelper.logBiz("IPushClient2", LogType.REG, String.format("处理消息：%s", requestId)));
        if (rsp.getStatus() == ErrorCode.SUCCESS.value) {
            ChannelManager.sendCommandResult(context, "SUBSCRIBE", ErrorCode.SUCCESS.value, "");
        } else {
            // The server message is passed on unchanged, so it may be null.
            ChannelManager.sendCommandResult(context, "SUBSCRIBE", ErrorCode.ERROR.value, rsp.getMsg());
        }
    }
}
