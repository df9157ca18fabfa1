/*
 * Runs the push SDK's commands in a started app and checks both sides of each one: what the server
 * records through StandIns.push (aliases, topic members, clicks) and the result the SDK broadcasts
 * back to the app. result() reads those broadcasts from Robolectric's record. The first test
 * covers success and one refused command. The second covers release, a failed init and a second
 * init, in that order, because each step depends on the state the previous one left.
 */
package com.ixrenix.ipush.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.StandIns;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's commands after the app's start: alias, topics, click reports, release and init again. */
public class PushCommandsTest extends AppTest {

    /** The last command result the SDK broadcast to the app for this command, as "code reason". */
    private static String result(String command) {
        // Stays null until a matching broadcast exists, so callers can wait on "result != null".
        String last = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.ixrenix.ipush.ACTION_COMMAND".equals(i.getAction()) && command.equals(i.getStringExtra("command"))) {
                // The loop keeps overwriting, so the newest broadcast wins; a success with an
                // empty reason reads "1 ", and a missing code reads as -1.
                last = i.getIntExtra("code", -1) + " " + i.getStringExtra("reason");
            }
        }
        return last;
    }

    @Test
    public void aliasTopicsAndClicksReachTheServerAndTheirResultsComeBack() {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.await(() -> MyApplication.xwRegId != null);
        String pushId = MyApplication.xwRegId;

        IPushClient.bindAlias(app, "shop01");
        // Waiting on the broadcast, not only the server map, makes sure the SDK has finished the
        // command before the assert.
        StandIns.await(() -> "1 ".equals(result("BIND_ALIAS")));
        assertEquals(pushId, StandIns.push.aliases().get("shop01"));

        IPushClient.scribeTopic(166);
        StandIns.await(() -> StandIns.push.topicMembers(166).contains(pushId) && "1 ".equals(result("SUBSCRIBE")));
        IPushClient.unsubscribeTopic(166);
        // Only the server side is checked for unsubscribing; no result broadcast is awaited here.
        StandIns.await(() -> !StandIns.push.topicMembers(166).contains(pushId));

        IPushClient.reportClickEvent(app, "msg-1");
        StandIns.await(() -> StandIns.push.clicks().stream().anyMatch(c -> c.get("msgId").getAsString().equals("msg-1")
                && c.get("xwRegId").getAsString().equals(pushId)));
        // The click result carries the message id as its reason, e.g. "1 msg-1".
        assertEquals("1 msg-1", result("REPORT_CLICK_EVENT"));
        // kept for resending until the server confirms it
        StandIns.await(() -> app.getSharedPreferences("MSG_CACHE", Context.MODE_PRIVATE).getAll().isEmpty());

        // The server now refuses with the reason "alias taken", and the SDK reports that reason
        // with code -1.
        StandIns.push.refuse("4", "alias taken");
        IPushClient.bindAlias(app, "shop02");
        StandIns.await(() -> "-1 alias taken".equals(result("BIND_ALIAS")));
        StandIns.push.refuse("4", null);
    }

    /**
     * After a release the SDK refuses commands; an init that can't reach the broker fails and resets
     * the message cache; init again gets the push id back and they work.
     */
    @Test
    public void releasedClientRefusesCommandsUntilInitAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.await(() -> MyApplication.xwRegId != null);
        String pushId = MyApplication.xwRegId;
        SharedPreferences msgCache = app.getSharedPreferences("MSG_CACHE", Context.MODE_PRIVATE);
        StandIns.push.refuse("5", "busy");
        IPushClient.reportClickEvent(app, "msg-2");
        StandIns.await(() -> !msgCache.getAll().isEmpty());

        IPushClient.release(app);
        IPushClient.bindAlias(app, "early");
        // Each test has a new application, so the first BIND_ALIAS broadcast seen here is the one
        // from this bind.
        StandIns.await(() -> result("BIND_ALIAS") != null);
        assertTrue(result("BIND_ALIAS").startsWith("-1 "));
        assertFalse(StandIns.push.aliases().containsKey("early"));

        // The listener's callbacks may run off the test thread, so results go into atomic holders
        // that the await lambdas read.
        AtomicReference<String> again = new AtomicReference<>();
        AtomicReference<Exception> failed = new AtomicReference<>();
        IPushEventListener listener = new IPushEventListener() {
            @Override
            public void onReceiveXwId(String xwId) {
                again.set(xwId);
            }

            @Override
            public void failedHandler(int errCode, Exception ex) {
                failed.set(ex);
            }
        };
        int closedPort;
        // Port 0 gets a free port, and closing the socket leaves nothing listening there, so this
        // init's connect is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        IPushClient.init(app, "tcp://127.0.0.1:" + closedPort, listener);
        StandIns.await(() -> failed.get() != null);
        // The failed init emptied the cache that still held the unconfirmed msg-2 click.
        assertTrue(msgCache.getAll().isEmpty());
        StandIns.push.refuse("5", null);

        // The broker's real address is read from the arcu2b.mqtt system property.
        IPushClient.init(app, System.getProperty("arcu2b.mqtt"), listener);
        StandIns.await(() -> again.get() != null);
        // The device keeps its push id across release and init.
        assertEquals(pushId, again.get());
        IPushClient.bindAlias(app, "later");
        StandIns.await(() -> pushId.equals(StandIns.push.aliases().get("later")));
    }
}
