package com.welbera.arcu2b;

import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.AppDatabase;
import com.welbera.arcu2b.common.LocationManager;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.ixrenix.ipush.mq.IPushMqService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as Android runs it, against the stand-ins: the servers start before the app's classes
 * read their settings, and the push service is bound the way Android binds it (HostedApplication).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public abstract class AppTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private ServiceController<IPushMqService> pushService;

    @Before
    public void createPushService() {
        pushService = ServiceController.of(HostedApplication.pushService, null).create();
    }

    /**
     * Each test gets a new application; the app's singletons would keep the last one's database,
     * push id and location client, and the last one's push connection (same client id) would
     * fight the next one's.
     */
    @After
    public void forgetAppSingletons() {
        pushService.destroy();
        MyApplication.xwRegId = null;
        ReflectionHelpers.setStaticField(UserRepository.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AppDatabase.class, "sInstance", null);
        // its TokenInterceptor holds the UserRepository it was built with
        ReflectionHelpers.setStaticField(HttpHelper.class, "okHttpClient", null);
        ReflectionHelpers.setStaticField(LocationManager.class, "sInstance", null);
    }
}
