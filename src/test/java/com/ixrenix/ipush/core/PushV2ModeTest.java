package com.ixrenix.ipush.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.welbera.arcu2b.StandIns;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import standin.PushOpsService;

/**
 * The SDK's v2 mode as a caller of its own uses it (MyApplication starts the v4 mode, so this app
 * is a plain one): switchICCVersion, then init with the address of the push operations server, on
 * a Huawei device. The mode is chosen once per JVM, and each test class has a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushV2ModeTest {

    static class Listener implements IPushEventListener {
        volatile String pushId;
        volatile int failure;
        volatile Exception cause;

        @Override
        public void onReceiveXwId(String xwId) {
            pushId = xwId;
        }

        @Override
        public void failedHandler(int errCode, Exception e) {
            failure = errCode;
            cause = e;
        }
    }

    @BeforeClass
    public static void v2Mode() throws Exception {
        StandIns.start();
        IPushClient.switchICCVersion();
    }

    /** Before each test: the SDK reads the brand when PushClientImpl loads, and Robolectric resets Build after a test. */
    @Before
    public void huaweiDevice() {
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
    }

    @Test
    public void initRegistersTheVendorChannelAndCommandsReachTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        IPushClient.init(app, System.getProperty("ipush.v2"), listener);
        StandIns.await(() -> listener.pushId != null);
        String pushId = listener.pushId;
        PushOpsService ops = StandIns.server.pushOps();
        JsonObject huawei = ops.channels(pushId).get("HUAWEI");
        String appId = AGConnectServicesConfig.fromContext(app).getString("client/app_id");
        assertEquals(HmsInstanceId.getInstance(app).getToken(appId, "HCM"), huawei.get("thirdRegId").getAsString());
        assertEquals("huawei", huawei.getAsJsonObject("deviceInfo").get("brand").getAsString());
        // the server's pass-through channel registers beside it
        assertEquals(MiPushClient.getRegId(app), ops.channels(pushId).get("XIAOMI").get("thirdRegId").getAsString());
        assertEquals("HUAWEI", IPushClient.getCurrentChannel());

        IPushClient.bindAlias(app, "shop01");
        IPushClient.reportClickEvent(app, "msg-1");
        IPushClient.unsubscribeTopic(166);
        StandIns.await(() -> pushId.equals(ops.aliases().get("shop01")) && ops.unsubscribed(pushId).contains(166)
                && ops.clicks().stream().anyMatch(c -> c.get("msgId").getAsString().equals("msg-1")
                && c.get("xwRegId").getAsString().equals(pushId)));
    }

    @Test
    public void anAppKeyTheServerRefusesReachesTheFailedHandler() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.ixrenix.ipush.app_key", "revoked");
        Listener listener = new Listener();
        IPushClient.init(app, System.getProperty("ipush.v2"), listener);
        StandIns.await(() -> listener.cause != null);
        assertEquals(-100, listener.failure);
        assertEquals("unknown appId or appKey", listener.cause.getMessage());
    }
}
