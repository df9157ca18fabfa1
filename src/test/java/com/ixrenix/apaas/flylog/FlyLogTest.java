package com.ixrenix.apaas.flylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import standin.LogService;

/** The push SDK's trace and logs go through FlyLog to the log store, with the log service's credentials. */
public class FlyLogTest extends AppTest {

    /** Credentials that expire during a test, so that the SDK has to fetch new ones. */
    @BeforeClass
    public static void shortLivedCredentials() {
        StandIns.server.logs().credentialLifetime(Duration.ofSeconds(3));
    }

    private static boolean received(Predicate<LogService.Entry> which) {
        return StandIns.server.logs().received().stream().anyMatch(which);
    }

    private static boolean says(LogService.Entry e, String text) {
        return String.valueOf(e.contents.get("properties")).contains(text);
    }

    /**
     * The start's install record, trace spans and logs reach the store under the app's log id,
     * including those made before the log service had handed out its credentials.
     */
    @Test
    public void startsTraceAndLogsReachTheLogStore() {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.await(() -> MyApplication.xwRegId != null);
        StandIns.await(() -> received(e -> "init".equals(e.contents.get("type")))
                && received(e -> "span".equals(e.contents.get("type")))
                && received(e -> "log.d".equals(e.contents.get("type")) && says(e, "start v4")));
        for (LogService.Entry e : StandIns.server.logs().received()) {
            assertEquals(List.of("icc", "ipush", "android_log"), List.of(e.project, e.logstore, e.topic));
            // the install record is made before the tracer sets the account (log id)
            if (!"init".equals(e.contents.get("type"))) assertEquals(IPushTracer.getLocalLogId(app), e.contents.get("logId"));
        }
    }

    /** Logs made after the credentials expired arrive with new ones. */
    @Test
    public void expiredCredentialsAreRenewed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.await(() -> MyApplication.xwRegId != null);
        String firstKey = StandIns.server.logs().received().get(0).accessKeyId;
        Thread.sleep(3_500);
        IPushClient.bindAlias(app, "after-expiry");
        StandIns.await(() -> received(e -> says(e, "after-expiry")));
        LogService.Entry late = StandIns.server.logs().received().stream().filter(e -> says(e, "after-expiry")).findFirst().orElseThrow();
        assertTrue(!late.accessKeyId.equals(firstKey));
    }
}
