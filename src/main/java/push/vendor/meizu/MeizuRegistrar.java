/*
 * Registers the app with the Meizu push service when the device brand code is MEIZU, reading the
 * app id and key from manifest metadata. It keeps the tracker passed to connect in a static field,
 * and getChannelName later reads that tracker's previousXwId.
 */
package push.vendor.meizu;

import core.channel.ChannelClient;
import core.channel.XwIdTracker;
import app.push.device.DeviceUtil;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushManager;
import com.ixrenix.ipush.core.utils.StringUtil;

public class MeizuRegistrar implements ChannelClient {

    public static XwIdTracker callback;

    @Override
    public boolean isAvailable(Context context) {
        // The comparison is exact and case-sensitive, so any other brand code returns false.
        if (DeviceUtil.instance.getBrandCode().equals("MEIZU")) {
            return true;
        }
        return false;
    }

    /**
     * @param context : Application Context
     */
    @Override
    public void connect(Context context, XwIdTracker l) throws Exception {
        callback = l;
        String meizu_app_id = StringUtil.INSTANCE.getMetaData(context, "com.meizu.push.app_id");
        String meizu_app_secret = StringUtil.INSTANCE.getMetaData(context, "com.meizu.push.app_key");
        PushManager.register(context, meizu_app_id, meizu_app_secret);
    }


    /**
     * @return 用户向厂商注册的ID，由厂商提供
     */
    @Override
    public String getChannelName() {
        // Returns an empty string when the tracker has no previous id; the static callback is set
        // only by connect, so connect must run first.
        return callback.previousXwId == null ? "" : callback.previousXwId;
    }
}
