package com.welbera.arcu2b.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/** The profile tab of the main screen, as a signed-in person reaches it, and its rows. */
public final class ProfileTab {

    private ProfileTab() {
    }

    /** Signs in with the seeded password and opens the main screen on its profile tab. */
    public static MainActivity open(String account) throws IOException {
        StandIns.signIn(account, "Pass@1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Taps a view the way a person does: not right after the last tap, which the app ignores
     * (RepeatClick within 0.5 s, PictureSelector within 0.8 s).
     */
    public static void tap(View view) {
        try {
            Thread.sleep(810);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of `from` and shows the screen it starts, which must be `expected`. */
    public static <T extends Activity> T tapTo(Activity from, int viewId, Class<T> expected) {
        tap(from.findViewById(viewId));
        return show(from, expected);
    }

    /** Shows the screen `from` started last, which must be `expected`. */
    public static <T extends Activity> T show(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The popup shown last (ToastShowWindow, a confirmation, a choice list...). */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Waits until the app shows `message` in its result popup (ToastShowWindow); the clock moves on
     * meanwhile, as some screens show their message after a delay.
     */
    public static void awaitMessage(String message) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            PopupWindow w = popup();
            TextView text = w == null ? null : w.getContentView().findViewById(R.id.tv_message);
            if (w != null && w.isShowing() && text != null && message.equals(text.getText().toString())) return;
            if (System.nanoTime() > end) {
                fail("not shown: " + message + (text == null ? "" : "; last shown: " + text.getText()));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
