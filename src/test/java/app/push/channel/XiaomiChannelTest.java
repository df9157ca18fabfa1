package app.push.channel;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.BeforeClass;

/** A brand without a channel of its own falls back to Xiaomi's. */
public class XiaomiChannelTest extends VendorChannelTest {

    @BeforeClass
    public static void otherBrand() {
        device("samsung", "samsung");
    }

    @Override
    String channel() {
        return "XIAOMI";
    }

    @Override
    String vendorToken(Context context) {
        return MiPushClient.getRegId(context);
    }
}
