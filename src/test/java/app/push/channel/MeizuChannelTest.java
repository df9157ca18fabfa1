package app.push.channel;

import android.content.Context;

import org.junit.BeforeClass;

public class MeizuChannelTest extends VendorChannelTest {

    @BeforeClass
    public static void meizu() {
        device("Meizu", "meizu");
    }

    @Override
    String channel() {
        return "MEIZU";
    }

    /** The Meizu SDK gives its push id only in the register status; its stand-in keeps it here. */
    @Override
    String vendorToken(Context context) {
        return context.getSharedPreferences("mz_push_stand_in", Context.MODE_PRIVATE).getString("push_id", null);
    }
}
