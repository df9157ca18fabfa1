/*
 * Registration step that asks the server for the configured push channels. register publishes a
 * type "0" operation carrying app id, key, platform, device id and SDK version code;
 * handleResponse checks the status, stores the parsed channel list in ChannelManager and starts
 * the GET_REG_ID step.
 */
package app.push.channel;

import core.channel.XwIdTracker;

import android.content.Context;

import app.trace.IPushLogHelper;

import com.ixrenix.ipush.core.biz.SupportChannelResp;
import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import ipush.core.model.enums.LogType;
import ipush.core.model.enums.RegStep;

import java.util.HashMap;
import java.util.Map;

import ipush.core.sdk.json.JsonConverter;
import app.push.device.DeviceUtil;

/**
 * (Operation)PushChannel 获取可用的配置通道
 */
public class SupportListOperation extends PushChannel {

    public SupportListOperation(CommClient tracer, XwIdTracker registry) {
        super(tracer, registry);
    }

    @Override
    public void register(Context context) {

        IPushTracer.recordActionIn("GetSupportList","获取通道",IPushLogHelper.logBiz("GetSupportList", LogType.REG, "步骤3:获取配置的通道"));
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ChannelManager.appId);
        params.put("appKey", ChannelManager.appKey);
        params.put("pushPlatform", 1);
        params.put("deviceId", DeviceUtil.instance.getDeviceCode(context,false));
        params.put("sdkVersionCode", 41);
        // A null request id lets publishOperation generate one; the returned error string is
        // ignored.
        getClient().publishOperation(context, "0", new JsonConverter().toJson(params), null);
    }

    @Override
    public RegStep getAction() {
        return RegStep.GET_SUPPORT_LIST;
    }

    @Override
    public void handleResponse(Context context, CommonResponse response)  throws Exception {
        // On a non-success status the failed step is recorded and the server's message is thrown,
        // leaving supportResp unchanged and the next step unstarted.
        if (response.getStatus() != ErrorCode.SUCCESS.value) {
            IPushTracer.recordActionOut("GetSupportList",IPushLogHelper.logBiz("GetSupportList", LogType.REG, "步骤3:获取可用的配置通道失败"),false);
            throw new Exception(response.getMsg());
        }

        if (response.getData() != null && !response.getData().isEmpty()) {
            // Missing or empty data resets supportResp to null instead of keeping an earlier
            // result.
            ChannelManager.supportResp = new JsonConverter().fromJson(response.getData(), SupportChannelResp.class);
        } else {
            ChannelManager.supportResp = null;
        }
        IPushTracer.recordActionOut("GetSupportList",IPushLogHelper.logBiz("GetSupportList", LogType.REG, "步骤3:获取可用的配置通道成功"),true);
        ChannelManager.startChannel(RegStep.GET_REG_ID, context);
    }

    @Override
    public String getChannelCode() {
        // Matches the reqType that register publishes.
        return "0";
    }
}
