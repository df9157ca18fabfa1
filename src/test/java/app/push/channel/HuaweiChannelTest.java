/*
 * Runs the shared vendor channel test as a Huawei device and expects the "HUAWEI" channel. The
 * vendor token it compares against comes from the HMS instance id for this app's configured app
 * id.
 */
package app.push.channel;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.BeforeClass;

public class HuaweiChannelTest extends VendorChannelTest {

    @BeforeClass
    public static void huawei() {
        device("HUAWEI", "HUAWEI");
    }

    @Override
    String channel() {
        return "HUAWEI";
    }

    @Override
    String vendorToken(Context context) throws Exception {
        // The app id is read from the AGConnect config and passed to getToken together with the
        // token scope.
        String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
        return HmsInstanceId.getInstance(context).getToken(appId, "HCM");
    }
}
