/*
 * Registers the device on its own push channel. register copies the client id into the tracker,
 * subscribes two per-client topics and publishes a state payload under operation "2".
 * handleResponse takes the reply: on success it resets the retry count, saves the client id under
 * preferences "ipush" and starts REG_CHANNEL. On failure it either throws once the retry limit is
 * reached, or unsubscribes, clears the client id and cached id, and restarts from GET_REG_ID. All
 * shared registration state lives in ChannelManager statics.
 */
package app.push.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixrenix.ipush.core.biz.DeviceInfo;
import com.ixrenix.ipush.core.biz.StateInfo;
import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import app.trace.IPushLogHelper;
import core.channel.XwIdTracker;
import ipush.core.sdk.json.JsonConverter;
import ipush.core.model.enums.LogType;
import ipush.core.model.enums.RegStep;

import java.util.Locale;

/**
 * 自研通道注册
 */
public class SelfDevelopedChannel extends PushChannel {

    public SelfDevelopedChannel(CommClient client, XwIdTracker timer) {
        super(client, timer);
    }

    @Override
    public void register(Context context) throws Exception {
        IPushTracer.recordActionIn(channelName, "注册自研通道", IPushLogHelper.logBiz(channelName, LogType.REG, "步骤5:开始注册自研渠道"));
        // 设置 xw client id
        getTimer().xwId = ChannelManager.clientId;

        // A subscribe failure is logged as a failed step and rethrown, so no state is published
        // unless both topics were subscribed.
        try {
            // 订阅 topic
            subscribeTopics();
        } catch (Exception e) {
            e.printStackTrace();
            IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "步骤5:注册自研渠道失败，无法订阅 | " + e.getMessage() + ";" + e.getCause()), false);
            throw e;
        }

        // The brand is lowercased with Locale.ROOT, so "Xiaomi" always becomes "xiaomi" whatever
        // the device locale.
        DeviceInfo deviceInfo = new DeviceInfo(1, ChannelManager.topic, Build.VERSION.RELEASE, Build.BRAND.toLowerCase(Locale.ROOT), Build.MODEL);
        String flag = "";
        // The flag is "IXRENIX" only when no support response exists; otherwise it is empty.
        if (ChannelManager.supportResp == null) {
            flag = "IXRENIX";
        }
        StateInfo stateInfo = new StateInfo(ChannelManager.appId, ChannelManager.appKey, ChannelManager.clientId, "", flag, 2, 41, deviceInfo);
        // The operation code "2" equals getChannelCode(); the payload is stateInfo serialized to
        // JSON.
        getClient().publishOperation(context, "2", new JsonConverter().toJson(stateInfo), null);
    }

    @Override
    public RegStep getAction() {
        return RegStep.REG_OWN_CHANNEL;
    }

    @Override
    public String getChannelCode() {
        return "2";
    }

    /**
     * Topics take the form ipush/mt/operation/<appId>/<clientId> and
     * ipush/mt/msg/<appId>/<clientId>; for example, "a" and "b" give ipush/mt/operation/a/b.
     * Each subscribe waits up to 5000 ms, and topic2 is not tried if topic1 fails.
     */
    public final void subscribeTopics() throws Exception {
        String topic1 = "ipush/mt/operation/" + ChannelManager.appId + "/" + ChannelManager.clientId;
        String topic2 = "ipush/mt/msg/" + ChannelManager.appId + "/" + ChannelManager.clientId;
        IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "reg msg channel: topic1: " + topic1 + " topic2: " + topic2));
        try {
            IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "等待用户 topic 订阅: " + topic1));
            // Any exception from subscribe or from the 5000 ms wait is caught, logged with topic1
            // and rethrown to register.
            getClient().subscribe(topic1).waitForCompletion(5000);
            IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "用户 topic 订阅成功: " + topic1));
        } catch (Exception e) {
            e.printStackTrace();
            IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, String.format("用户 topic 订阅失败: %s, %s", topic1, e.getMessage())));
            throw e;
        }
        try {
            IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "等待消息 topic 订阅: " + topic2));
            getClient().subscribe(topic2).waitForCompletion(5000);
            IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "消息 topic 订阅成功: " + topic2));
        } catch (Exception e) {
            IPushTracer.sd(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, String.format("等待 topic 失败: %s, %s", topic2, e.getMessage() + "|" + e.getCause())));
            throw e;
        }
    }

    @Override
    public void handleResponse(Context context, CommonResponse rsp) throws Exception {
        // Only an exact match with ErrorCode.SUCCESS.value counts as success; any other status
        // takes the retry path.
        if (rsp.getStatus() == ErrorCode.SUCCESS.value) {
            IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz(channelName, LogType.REG, "步骤5:注册自研渠道成功,retryTimes 清零"), true);
            // Resetting here gives a later failed registration its full retry budget again.
            ChannelManager.retryCount = 0;
            // 保存 xw reg id
            context.getSharedPreferences("ipush", 0).edit().putString("xw_reg_id", ChannelManager.clientId).commit();
            // 开始注册厂商通道
            ChannelManager.startChannel(RegStep.REG_CHANNEL, context);
        } else {
            // 注册自研渠道失败
            String msg = "注册自研通道失败,无法初始化";
            if (rsp.getMsg() != null) {
                msg = rsp.getMsg();
            }
            // With retryCount at 0, failures raise it to 1, 2 and 3, each followed by a retry. The
            // next failure sees 3 and throws msg, which is the server message when present.
            if (ChannelManager.retryCount >= 3) {
                IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "步骤5:注册自研渠道失败，超过最大重试次数 " + 3 + " | " + msg), false);
                throw new Exception(msg);
            } else {
                ChannelManager.retryCount++;
                IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "步骤5:注册自研渠道失败，准备重试 " + ChannelManager.retryCount + " | " + msg), false);
                try {
                    // The topics are built from clientId, so they are only unsubscribed when it is
                    // non-empty. If unsubscribe throws, the catch skips the nulling and clientId
                    // keeps its value.
                    if (ChannelManager.clientId != null && !ChannelManager.clientId.isEmpty()) {
                        String topic1 = "ipush/mt/operation/" + ChannelManager.appId + "/" + ChannelManager.clientId;
                        String topic2 = "ipush/mt/msg/" + ChannelManager.appId + "/" + ChannelManager.clientId;
                        // 取消订阅
                        getClient().unsubscribe(new String[]{topic1, topic2});
                        // 清空 clientId
                        ChannelManager.clientId = null;
                    }
                } catch (Exception e) {
                    // The failure is only logged, so clearing the cache and restarting GET_REG_ID
                    // still go ahead.
                    IPushTracer.sd(channelName, "cleanRegIdCache unsubscibe topic failed: " + e.getMessage());
                }
                // 清除缓存的 xw reg id
                SharedPreferences sharedPreferences = context.getSharedPreferences("ipush", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (sharedPreferences.contains("xw_reg_id")) {
                    // This removal uses asynchronous apply, unlike the synchronous commit used to
                    // save the id on success.
                    editor.remove("xw_reg_id").apply();
                }
                // 重新 GET_REG_ID
                ChannelManager.startChannel(RegStep.GET_REG_ID, context);
            }
        }
    }
}
