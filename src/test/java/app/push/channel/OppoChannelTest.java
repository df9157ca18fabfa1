/*
 * Runs the shared vendor channel test as an OPPO device. The token it expects is the Heytap push
 * manager's register id.
 */
package app.push.channel;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;

import org.junit.BeforeClass;

public class OppoChannelTest extends VendorChannelTest {

    @BeforeClass
    public static void oppo() {
        device("OPPO", "OPPO");
    }

    @Override
    String channel() {
        return "OPPO";
    }

    @Override
    String vendorToken(Context context) {
        // If this returns a null or empty id, the base test's token check fails.
        return HeytapPushManager.getRegisterID();
    }
}
