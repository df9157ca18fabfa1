/*
 * Reports a notification click, where the message is the clicked message id. The id is first
 * stored in the MSG_CACHE preferences under a fresh UUID key and echoed back as a
 * REPORT_CLICK_EVENT success before any network send. When IPUSH is initialized, the payload is
 * published with operation code "5" and that UUID as its message id. onCommandResult removes the
 * cache entry by that id on success, so unsent or failed clicks stay cached.
 */
package app.push.channel;

import ipush.core.sdk.json.JsonConverter;
import ipush.core.model.enums.ActionType;
import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import android.content.Context;

import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;
import com.ixrenix.ipush.core.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

public class ClickEventHandler implements ChannelCallback {
    public final String tag;
    public final WeakReference<CommClient> handlerRef;

    public ClickEventHandler(CommClient client) {
        tag = "OooO0OO";
        handlerRef = new WeakReference<>(client);
    }

    @Override
    public ActionType getTarget() {
        return ActionType.CLICK_EVENT;
    }

    @Override
    public void onMessage(Context context, Object message) throws Exception {
        String msgId = (String) message;
        // 发送 点击事件上报 的命令
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("appId", ChannelManager.appId);
        payload.put("appKey", ChannelManager.appKey);
        payload.put("xwRegId", ChannelManager.clientId);
        payload.put("msgId", msgId);

        // The UUID ties the cache entry to the server reply: it is passed as the publish message
        // id and later arrives as messageId in onCommandResult.
        String stampId = UUID.randomUUID().toString();
        // The cached value joins the operation code and the message id, e.g. msgId "abc" gives
        // "5,abc".
        String logCode = String.format("%s,%s", "5", msgId);
        String jsonPayload = new JsonConverter().toJson(payload);
        // 将消息加入缓存
        StringUtil.INSTANCE.putString(context, "MSG_CACHE", stampId, logCode);
        //回传到Sdk
        ChannelManager.sendCommandResult(context, "REPORT_CLICK_EVENT", ErrorCode.SUCCESS.value, msgId);
        // IPUSH还未初始化时不发送，消息保留在缓存中
        if (!ChannelManager.initialized) {
            IPushTracer.d(tag, String.format("IPUSH初始化前发送点击事件,点击事件id: %s payload: %s", stampId, jsonPayload));
        } else {
            CommClient client = handlerRef.get();
            // A collected client is treated as a publish failure and only logged; the click stays
            // in the cache.
            String failedMsg = client == null ? "client unavailable"
                    : client.publishOperation(context, "5", new JsonConverter().toJson(payload), stampId);
            if (failedMsg != null) {
                IPushTracer.sd(tag, IPushLogHelper.logBiz("IPushClient2", LogType.REG, String.format("处理消息：%s\n%s", "5", "failed:" + failedMsg)));
            }
        }
    }

    @Override
    public void onCommandResult(Context context, String messageId, String operationCode, CommonResponse response) throws Exception {
        if (response.getStatus() == ErrorCode.SUCCESS.value) {
            IPushTracer.sd(tag, IPushLogHelper.logBiz("IPushClient2", LogType.REG, String.format("处理消息：%s\n%s", operationCode, "success")));
            IPushTracer.sd("MSG_CACHE", "cached msg: " + messageId + " has been send");
            // Only a SUCCESS status removes the cached entry; failures leave it in place.
            StringUtil.INSTANCE.remove(context, "MSG_CACHE", messageId);
        } else {
            IPushTracer.sd(tag, IPushLogHelper.logBiz("IPushClient2", LogType.REG, String.format("处理消息：%s\n%s", operationCode, "failed:" + response.getMsg())));
        }
    }
}
