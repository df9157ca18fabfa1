package com.welbera.arcu2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import app.push.device.DeviceUtil;

import org.junit.Test;

/** The app's start registers with the push server: consent, connect, push id to MyApplication. */
public class PushStartTest extends AppTest {

    @Test
    public void startGetsAPushIdFromTheServer() {
        StandIns.await(() -> MyApplication.xwRegId != null);
        String device = DeviceUtil.instance.getDeviceCode(RuntimeEnvironment.getApplication(), false);
        assertNotNull(StandIns.push.pushId(device));
        assertEquals(StandIns.push.pushId(device), MyApplication.xwRegId);
    }
}
