package push.vendor.vivo;

import core.channel.ChannelClient;
import core.channel.XwIdTracker;
import app.push.device.DeviceUtil;

import android.content.Context;

import com.vivo.push.PushClient;

import java.util.Objects;

/**
 * Channel client for devices whose brand code is exactly "VIVO". The tracker from connect is held
 * in a static field shared by every instance, which IPushVivoReceiver also feeds.
 */
public class VivoChannel implements ChannelClient {

    public static XwIdTracker callback;

    @Override
    public boolean isAvailable(Context context) {
        return Objects.equals(DeviceUtil.instance.getBrandCode(), "VIVO");
    }

    @Override
    public void connect(Context context, XwIdTracker l) throws Exception {
        callback = l;
        PushClient.getInstance(context).initialize();
        // State 0 means push was turned on; any other state reaches the listener as -200.
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state == 0) {
                String regId = PushClient.getInstance(context).getRegId();
                if (regId != null) {
                    callback.updateXwId(regId);
                }
            } else if (callback.eventListener != null) {
                callback.eventListener.failedHandler(-200, new Exception("vivo turn on push failed: " + state));
            }
        });
    }

    /**
     * @return 用户向厂商注册的ID，由厂商提供
     */
    @Override
    public String getChannelName() {
        return callback.previousXwId == null ? "" : callback.previousXwId;
    }
}
