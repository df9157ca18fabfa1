package com.welbera.arcu2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.push.device.DeviceUtil;

import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.IPushUserAuth;

import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The app's start registers with the push server: consent, connect, push id to MyApplication. */
public class PushStartTest extends AppTest {

    /**
     * The push id the server gave this device reaches the app, over a connection made as the
     * server checks it: user app_id, password sha1(app_id + timestamp + app_secret).
     */
    @Test
    public void startConnectsWithItsCredentialsAndGetsAPushId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.await(() -> MyApplication.xwRegId != null);
        assertEquals(StandIns.push.pushId(DeviceUtil.instance.getDeviceCode(app, false)), MyApplication.xwRegId);

        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        MqttConnectionOptions options = HostedApplication.pushService.mqClient.options;
        String appId = meta.getString("com.ixrenix.ipush.app_id");
        String timestamp = options.getUserProperties().get(0).getValue();
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(
                (appId + timestamp + meta.getString("com.ixrenix.ipush.app_secret")).getBytes(StandardCharsets.UTF_8));
        assertEquals(appId, options.getUserName());
        assertEquals(String.format("%040x", new BigInteger(1, sha1)), new String(options.getPassword(), StandardCharsets.UTF_8));
    }

    /** Without the user's consent the SDK refuses its calls; with it they reach the server. */
    @Test
    public void pushCallsNeedTheUsersConsent() {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.await(() -> MyApplication.xwRegId != null);
        IPushUserAuth.setAuth(app, false);
        assertThrows(Exception.class, () -> IPushClient.bindAlias(app, "refused"));
        IPushUserAuth.setAuth(app, true);
        IPushClient.bindAlias(app, "agreed");
        StandIns.await(() -> StandIns.push.aliases().containsKey("agreed"));
        assertFalse(StandIns.push.aliases().containsKey("refused"));
    }
}
