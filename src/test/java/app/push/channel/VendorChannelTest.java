package app.push.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.ixrenix.ipush.core.IPushClient;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.StandIns;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/**
 * The vendor channel that the device's brand and the server's support list select registers with
 * its vendor and reports its token to the push server before the app gets its push id; the SDK's
 * getters then name the channel, the enabled ones and the vendor's token. Each
 * subclass is one device (a JVM of its own: the SDK reads the brand once).
 */
public abstract class VendorChannelTest extends AppTest {

    /** Makes the device and the server's list; call from the subclass's @BeforeClass. */
    static void device(String manufacturer, String brand) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setBrand(brand);
        StandIns.push.supportChannels("", "", "XIAOMI", "HUAWEI", "OPPO", "VIVO", "MEIZU");
    }

    abstract String channel();

    /** The token the vendor's SDK gave this app. */
    abstract String vendorToken(Context context) throws Exception;

    @Test
    public void selectedVendorChannelReportsItsTokenToTheServer() throws Exception {
        StandIns.await(() -> MyApplication.xwRegId != null);
        JsonObject report = StandIns.push.stateReports().stream()
                .filter(r -> r.get("channelType").getAsInt() == 0).findFirst().orElseThrow();
        assertEquals(channel(), report.get("pushChannel").getAsString());
        assertEquals(MyApplication.xwRegId, report.get("xwRegId").getAsString());
        String token = vendorToken(RuntimeEnvironment.getApplication());
        assertTrue(token != null && !token.isEmpty());
        assertEquals(token, report.get("thirdRegId").getAsString());

        assertEquals(channel(), IPushClient.getCurrentChannel());
        assertEquals(List.of("XIAOMI", "HUAWEI", "OPPO", "VIVO", "MEIZU"), IPushClient.getEnableChannels());
        assertEquals(token, IPushClient.getChannelRegId(RuntimeEnvironment.getApplication()));
        // the pass-through id is the channel id of the device's own vendor; a brand without a channel has none
        assertEquals(channel().equalsIgnoreCase(Build.MANUFACTURER) ? token : null,
                IPushClient.getPassThroughRegId(RuntimeEnvironment.getApplication()));
    }
}
