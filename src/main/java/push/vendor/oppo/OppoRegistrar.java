/*
 * Connects the app to the HeyTap push service. isAvailable initialises the SDK and accepts only
 * OPPO-branded devices that the SDK reports as supporting push. connect reads the key and secret
 * from manifest metadata, stores the tracker statically for OppoRegisterCallback, registers, and
 * then asks for notification permission; the registration id is read straight from the SDK.
 */
package push.vendor.oppo;

import core.channel.ChannelClient;
import core.channel.XwIdTracker;
import app.push.device.DeviceUtil;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.utils.StringUtil;

import java.util.Objects;

public class OppoRegistrar implements ChannelClient {

    public static XwIdTracker callback;
    /**
     * A single callback instance is passed to every register call, and it finds the tracker
     * through the static callback field rather than through this object.
     */
    public OppoRegisterCallback registerCallback = new OppoRegisterCallback();

    @Override
    public boolean isAvailable(Context context) {
        HeytapPushManager.init(context, true);
        return Objects.equals(DeviceUtil.instance.getBrandCode(), "OPPO")
                && HeytapPushManager.isSupportPush(context);
    }

    /**
     * @param context : Application Context
     * @throws Exception
     */
    @Override
    public void connect(Context context, XwIdTracker l) throws Exception {
        String oppo_key = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.oppo_key");
        String oppo_secret = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.oppo_secret");
        // Stored before register is called, because OppoRegisterCallback reads this static field
        // when the result comes back.
        callback = l;
        try {
            // The SDK is initialised again here, so connect does not depend on isAvailable having
            // been called first.
            HeytapPushManager.init(context, true);
            HeytapPushManager.register(context, oppo_key, oppo_secret, registerCallback);
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            // Logs and rethrows so the caller still sees the failure; if register throws, the
            // notification permission request is skipped.
            IPushTracer.d("OPPORegistrar", "regist get exception: " + e.getMessage());
            throw e;
        }
    }


    /**
     * @return 用户向厂商注册的ID，由厂商提供
     */
    @Override
    public String getChannelName() {
        return HeytapPushManager.getRegisterID();
    }
}
