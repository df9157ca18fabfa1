/*
 * Registers the MiPush channel with an app id and key read from manifest metadata, and keeps the
 * given XwIdTracker in a static field shared by all instances. If the stored registration time is
 * absent or more than 60 seconds old, a fresh registerPush starts. Otherwise the SDK's cached reg
 * id goes straight to the tracker.
 */
package ipush.core.registrar.mi;

import core.channel.ChannelClient;
import core.channel.XwIdTracker;
import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.utils.StringUtil;

public class MiPushRegistrar implements ChannelClient {
    public static final String TAG = "OooO00o";
    public static XwIdTracker callback;

    @Override
    public void connect(Context context, XwIdTracker xwIdTracker) throws Exception {
        String appId = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.mi_id");
        String appKey = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.mi_key");
        IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushMiRegistrar", LogType.REG, "begin to regist Mi channel"));
        callback = xwIdTracker;
        String previousRegTime = context.getSharedPreferences("ipush_config", 0).getString("mi_reg_time", "");
        // mi_reg_time holds epoch milliseconds as text: a value 30000 ms in the past skips
        // re-registration, while 61000 ms forces it. A non-numeric value makes parseLong throw out
        // of connect.
        if (previousRegTime.equals("")
                || (System.currentTimeMillis() - Long.parseLong(previousRegTime)) > 60000) {
            MiPushClient.registerPush(context, appId, appKey);
        } else {
            callback.updateXwId(MiPushClient.getRegId(context));
            IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushMiRegistrar", LogType.REG, "get backup Mi regId :" + getChannelName()));
        }
    }

    @Override
    public String getChannelName() {
        return callback.previousXwId == null ? "" : callback.previousXwId;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
