/*
 * Registration step GET_REG_ID obtains the IPush reg id, kept in ChannelManager.clientId, either
 * from the "ipush" preferences key xw_reg_id or by publishing a request with operation code "1". A
 * locally found id advances straight to REG_OWN_CHANNEL via sendAction. A requested id arrives
 * later in handleResponse, which advances on success, or on failure clears cached state and
 * restarts this step. ChannelManager.retryCount is shared static state, so failures across
 * restarts add up toward the limit of 3.
 */
package app.push.channel;

import ipush.core.sdk.json.JsonConverter;
import core.channel.XwIdTracker;
import ipush.core.model.enums.LogType;
import ipush.core.model.enums.RegStep;
import app.trace.IPushLogHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import java.util.HashMap;

public class GetRegIdStep extends PushChannel {

    public GetRegIdStep(CommClient client, XwIdTracker xwIdTracker) {
        super(client, xwIdTracker);
    }

    @Override
    public void register(Context context) throws Exception {
        String TAG = channelName;
        IPushTracer.recordActionIn(TAG, "获取xwregid", IPushLogHelper.logBiz(TAG, LogType.REG, "步骤4:开始获取IPush Reg ID"));
        // The empty default means an absent key falls into the request branch below.
        ChannelManager.clientId = context.getSharedPreferences("ipush", 0).getString("xw_reg_id", "");
        if (ChannelManager.clientId == null || ChannelManager.clientId.isEmpty()) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("appId", ChannelManager.appId);
            payload.put("appKey", ChannelManager.appKey);
            payload.put("pushPlatform", 1);
            payload.put("deviceId", ChannelManager.topic);
            payload.put("sdkVersionCode", 41);
            String clientJson = new JsonConverter().toJson(payload);
            // Progress continues only when handleResponse receives the server reply to this
            // request.
            getClient().publishOperation(context, "1", clientJson, null);
        } else {
            IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(TAG, LogType.REG, "步骤4:获取IPush reg ID成功(本地获取): " + ChannelManager.clientId), true);
            sendAction(RegStep.REG_OWN_CHANNEL, context);
        }
    }

    @Override
    public RegStep getAction() {
        return RegStep.GET_REG_ID;
    }

    @Override
    public String getChannelCode() {
        return "1";
    }

    @Override
    public void handleResponse(Context context, CommonResponse response) throws Exception {
        if (response.getStatus() == ErrorCode.SUCCESS.value) {
            // 保存IPush reg ID
            ChannelManager.clientId = new JsonConverter().fromJson(response.getData(), String.class);
            if (ChannelManager.clientId == null || ChannelManager.clientId.isEmpty()) {
                IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz(channelName, LogType.REG, "步骤4:获取IPush reg ID 失败"), false);
                throw new Exception("获取IPush reg ID 失败");
            } else {
                IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz(channelName, LogType.REG, "步骤4:获取IPush reg ID成功(接口获取)"), true);
                ChannelManager.startChannel(RegStep.REG_OWN_CHANNEL, context);
            }

        } else {
            // The check comes before the increment: with retryCount at 0, 1 or 2 the step retries,
            // leaving it at 1, 2 or 3; the next failure sees 3 and throws, so at most three
            // retries happen.
            if (ChannelManager.retryCount >= 3) {
                IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "步骤4:获取IPush reg ID 失败,超过最大重试次数 3"), false);
                throw new Exception(response.getMsg());
            }
            ChannelManager.retryCount++;
            IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "步骤4:获取IPush reg ID 失败,即将重试 " + ChannelManager.retryCount), false);
            try {
                // A previously held id has its operation and message topics unsubscribed and is
                // then cleared, so the retry does not keep listening on stale topics; unsubscribe
                // errors are only logged, so the retry still runs.
                if (ChannelManager.clientId != null && !ChannelManager.clientId.isEmpty()) {
                    String operationTopic = "ipush/mt/operation/" + ChannelManager.appId + "/" + ChannelManager.clientId;
                    String msgTopic = "ipush/mt/msg/" + ChannelManager.appId + "/" + ChannelManager.clientId;
                    getClient().unsubscribe(new String[]{operationTopic, msgTopic});
                    ChannelManager.clientId = null;
                }
            } catch (Exception e) {
                IPushTracer.sd(channelName, "cleanRegIdCache unsubscibe topic failed: " + e.getMessage());
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("ipush", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Removing the stored id makes the restarted register() take the request branch
            // instead of reusing the old id.
            if (sharedPreferences.contains("xw_reg_id")) {
                editor.remove("xw_reg_id").apply();
            }
            ChannelManager.startChannel(RegStep.GET_REG_ID, context);
        }
    }
}
