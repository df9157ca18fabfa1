/*
 * Registers the app with Huawei's push service on Huawei-brand devices. connect stores the tracker
 * in a static field, fetches a token using the app id from the AGConnect config, and passes a
 * non-empty token to the tracker's updateXwId. A failed fetch is logged and rethrown by
 * fetchToken, then reported by connect to the tracker's event listener with code -200 instead of
 * escaping. getChannelName reads the stored tracker, so connect must run before it.
 */
package app.push.huawei;

import core.channel.ChannelClient;
import core.channel.XwIdTracker;
import app.trace.IPushLogHelper;
import ipush.core.model.enums.LogType;
import app.push.device.DeviceUtil;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.exp.IPushTracer;

import java.util.Objects;

public class HuaweiPushRegistrar implements ChannelClient {
    public static final String TAG = "OooO00o";
    public static XwIdTracker callback;

    @Override
    public boolean isAvailable(Context context) {
        return Objects.equals(DeviceUtil.instance.getBrandCode(), "HUAWEI");
    }

    @Override
    public String getChannelName() {
        // The static callback stays null until connect assigns it, so calling this earlier throws
        // a NullPointerException.
        String pushId = callback.previousXwId;
        return pushId == null ? "" : pushId;
    }

    @Override
    public void connect(Context context, XwIdTracker callback) throws Exception {
        HuaweiPushRegistrar.callback = callback;
        String token = null;
        try {
            token = fetchToken(context);
        } catch (Exception e) {
            IPushEventListener listener = callback.eventListener;
            if (listener != null) {
                listener.failedHandler(-200, e);
            }
        }
        // A failed fetch leaves token null, and an empty token is also skipped, so the tracker
        // keeps its previous id in both cases.
        if (token != null && !token.isEmpty()) {
            callback.updateXwId(token);
        }
    }

    public final String fetchToken(Context context) throws Exception {

        try {
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
            IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushHmsRegistrar", LogType.REG, "huawei channel has get token"));
            return token;
        } catch (Exception e) {
            IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushHmsRegistrar", LogType.REG, "huawei register failed" + e.getMessage()));
            throw e;
        }
    }
}
