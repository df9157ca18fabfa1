/*
 * Runs the vendor channel step after the own channel is registered. If there is no support list,
 * or no vendor is selected, it marks ChannelManager initialized and reports clientId to the
 * tracker's current listener. Otherwise it records the chosen brand, installs channelHandle as the
 * tracker's listener and connects the chosen ChannelClient. Exceptions from selection or connect
 * are reported to the listener with code -300 and are not thrown.
 */
package app.push.channel;

import android.content.Context;
import android.util.Pair;

import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import app.trace.IPushLogHelper;
import core.channel.ChannelClient;
import core.channel.XwIdTracker;
import ipush.core.model.enums.LogType;
import ipush.core.model.enums.RegStep;

/**
 * 第三方通道注册
 */
public class ThirdPartyChannel extends PushChannel {

    public final IPushClientImpl.RegCallback channelHandle;

    public ThirdPartyChannel(CommClient client, XwIdTracker timer, IPushClientImpl.RegCallback channelHandle) {
        super(client, timer);
        this.channelHandle = channelHandle;
    }

    @Override
    public void register(Context context) {
        IPushTracer.recordActionIn(channelName, "注册厂商通道", IPushLogHelper.logBiz(channelName, LogType.REG, "步骤6:开始注册厂商渠道"));
        // A null response and a null channel list both skip vendor registration and end
        // initialization with the own channel only.
        if (ChannelManager.supportResp == null || ChannelManager.supportResp.getSupportChannelList() == null) {
            ChannelManager.initialized = true;
            getTimer().eventListener.onReceiveXwId(ChannelManager.clientId);
            return;
        }

        try {
            Pair<String, ChannelClient> pair = ChannelManager.selectChannel(context, ChannelManager.deviceId, ChannelManager.supportResp.getSupportChannelList());
            if (pair != null) {
                ChannelManager.selectedBrand = pair.first;
                IPushTracer.d(channelName, IPushLogHelper.logBiz("IPushClient2", LogType.REG, "confirm Channel: " + ChannelManager.selectedBrand + " passThroughChannel: " + ChannelManager.supportResp.getPassThroughChannel()));
                channelHandle.channelRegId = ChannelManager.selectedBrand;
                // The listener is replaced before connect, which receives the tracker that now
                // carries channelHandle.
                getTimer().eventListener = channelHandle;
                pair.second.connect(context, getTimer());
            } else {
                ChannelManager.initialized = true;
                IPushTracer.recordActionOut(channelName, IPushLogHelper.logBiz(channelName, LogType.REG, "步骤6:没有配置厂商通道,无需注册"), true);
                getTimer().eventListener.onReceiveXwId(ChannelManager.clientId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IPushEventListener listener = getTimer().eventListener;
            if (listener != null) {
                listener.failedHandler(-300, e);
            }
        }
    }

    @Override
    public RegStep getAction() {
        return RegStep.REG_CHANNEL;
    }

    @Override
    public String getChannelCode() {
        // This returns the same code "2" as SelfDevelopedChannel.
        return "2";
    }

    @Override
    public void handleResponse(Context context, CommonResponse rsp) throws Exception {
    }
}
