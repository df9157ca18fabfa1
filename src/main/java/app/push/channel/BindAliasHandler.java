/*
 * Handles a bind-alias request: the message is cast to the alias string and wrapped with the app
 * id, key and stored client id into a JSON payload. That payload is published through the weakly
 * held CommClient under operation code "4". Refusals (not yet initialized, client gone, publish
 * error) are reported at once through ChannelManager.sendCommandResult. The server's later answer
 * arrives in onCommandResult, which maps its status to SUCCESS or ERROR.
 */
package app.push.channel;

import ipush.core.sdk.json.JsonConverter;
import ipush.core.model.enums.ActionType;

import android.content.Context;

import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BindAliasHandler implements ChannelCallback {
    /**
     * Weak reference so this handler does not keep the client alive; get() can return null once
     * the client is collected.
     */
    public final WeakReference<CommClient> handlerRef;

    public BindAliasHandler(CommClient client) {
        handlerRef = new WeakReference<>(client);
    }

    @Override
    public ActionType getTarget() {
        return ActionType.BIND_ALIAS;
    }

    @Override
    public void onMessage(Context context, Object message) throws Exception {
        String alias = (String) message;
        if (!ChannelManager.initialized) {
            ChannelManager.sendCommandResult(context, "BIND_ALIAS", ErrorCode.ERROR.value, "IPUSH初始化完成前请勿发送消息");
        } else {
            // 发送绑定的命令
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("appId", ChannelManager.appId);
            payload.put("appKey", ChannelManager.appKey);
            payload.put("xwRegId", ChannelManager.clientId);
            payload.put("alias", alias);
            payload.put("sdkVersionCode", 41);
            CommClient client = handlerRef.get();
            if (client == null) {
                ChannelManager.sendCommandResult(context, "BIND_ALIAS", ErrorCode.ERROR.value, "client unavailable");
                return;
            }
            // A non-null return is a publish failure message; null means the request went out and
            // the outcome comes later through onCommandResult.
            String failedMsg = client.publishOperation(context, "4", new JsonConverter().toJson(payload), null);
            if (failedMsg != null) {
                ChannelManager.sendCommandResult(context, "BIND_ALIAS", ErrorCode.ERROR.value, failedMsg);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, String messageId, String operationCode, CommonResponse response) throws Exception {
        if (response.getStatus() == ErrorCode.SUCCESS.value) {
            ChannelManager.sendCommandResult(context, "BIND_ALIAS", ErrorCode.SUCCESS.value, "");
        } else {
            ChannelManager.sendCommandResult(context, "BIND_ALIAS", ErrorCode.ERROR.value, response.getMsg());
        }
    }
}
