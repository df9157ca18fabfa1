package com.welbera.arcu2b;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.login.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        server.sendPaymentNotices(push);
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

    /** A stand-in-only answer of the server, e.g. get("/standin/sms?phone=...", "code"). */
    public static String get(String pathAndQuery, String field) throws IOException {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject().get(field).getAsString();
        }
    }

    /** Types the captcha the screen shows, the account and password, agrees and signs in. */
    public static ActivityController<LoginActivity> typeSignIn(String account, String password) throws IOException {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the screen's hint shows before anyone types
        ImageView captcha = activity.findViewById(R.id.iv_verCode);
        await(() -> captcha.getDrawable() != null);
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_verCode)).setText(get("/standin/captcha", "code"));
        ((CheckBox) activity.findViewById(R.id.cb_privacyPolicy)).setChecked(true);
        activity.findViewById(R.id.signIn).performClick();
        return login;
    }

    /** Signs in on the sign-in screen and waits until the user is stored. */
    public static LocalUser signIn(String account, String password) throws IOException {
        typeSignIn(account, password);
        await(() -> UserRepository.getInstance().getUser().getValue() != null);
        return UserRepository.getInstance().getUser().getValue();
    }
}
