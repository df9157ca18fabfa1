package com.welbera.arcu2b;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Broker;
import standin.PushServer;
import standin.StandInServer;

/**
 * The stand-in servers of stubs/server, started once per JVM, with the app's settings pointed at
 * them. Call start() in a @BeforeClass: the app reads the settings when its classes load.
 */
public final class StandIns {

    public static StandInServer server;
    public static Broker broker;
    public static PushServer push;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            server.reset();
            return;
        }
        broker = Broker.start();
        Broker started = broker;
        Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
        server = StandInServer.shared().applySettings(broker.url());
        push = PushServer.start(broker.url());
    }

    /** Runs the main looper until the condition holds; the app's network work runs on its own threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) fail("condition not met within 20 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
