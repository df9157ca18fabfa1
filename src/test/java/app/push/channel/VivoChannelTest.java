/*
 * Runs the shared vendor channel test as a vivo device. It expects the "VIVO" channel even though
 * the manufacturer and brand are set in lowercase.
 */
package app.push.channel;

import android.content.Context;

import com.vivo.push.PushClient;

import org.junit.BeforeClass;

public class VivoChannelTest extends VendorChannelTest {

    @BeforeClass
    public static void vivo() {
        device("vivo", "vivo");
    }

    @Override
    String channel() {
        return "VIVO";
    }

    @Override
    String vendorToken(Context context) {
        // This is the same PushClient register id that VivoChannel passes to its tracker once push
        // is turned on.
        return PushClient.getInstance(context).getRegId();
    }
}
