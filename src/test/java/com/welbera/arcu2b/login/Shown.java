package com.welbera.arcu2b.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the app's popups show (result banners, hints, warnings), read the way a person sees them. */
public final class Shown {

    private Shown() {
    }

    /** The popup on screen now, or null. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The text of the result banner on screen now (ToastShowWindow / ResultPopupWindow), or null. */
    public static String message() {
        PopupWindow p = popup();
        TextView tv = p == null ? null : p.getContentView().findViewById(R.id.tv_message);
        return tv == null ? null : tv.getText().toString();
    }

    /** Lets time pass on the main looper (the screens post their banners with a delay). */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, letting the app's clock run, until a banner says this text. */
    public static void awaitMessage(String text) {
        StandIns.await(() -> {
            later(100);
            return text.equals(message());
        });
    }
}
