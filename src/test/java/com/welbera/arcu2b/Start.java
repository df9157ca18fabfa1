package com.welbera.arcu2b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.arcu2b.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README: mvn -B -q test -Pstart), not a test: the app starts as Android starts
 * it, against the stand-ins (AppTest), from its launcher MainActivity, following each activity it
 * starts to the screen where it lands. It prints that screen's visible texts and saves it as
 * target/start.png. It does the host's part only and asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone's screen
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Activity next; (next = nextScreen(screen)) != null; ) screen = next;
        View root = screen.getWindow().getDecorView();
        // The screen has loaded when its images have arrived (the host waits; at most 20 s).
        for (long end = System.currentTimeMillis() + 20_000; !imagesShown(root) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder texts = new StringBuilder();
        visibleTexts(root, texts);
        File png = new File("target/start.png").getAbsoluteFile();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\n== " + screen.getClass().getName() + " ==\n" + texts + "== screenshot: " + png + "\n");
    }

    /** The app's own activity that this one started, as Android resolves it; others are the system's part. */
    private static Activity nextScreen(Activity screen) throws ClassNotFoundException {
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            ComponentName target = next.resolveActivity(screen.getPackageManager());
            if (target != null && target.getPackageName().equals(screen.getPackageName())) {
                Class<? extends Activity> type = Class.forName(target.getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        return null;
    }

    private static boolean imagesShown(View view) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() == null) return false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!imagesShown(group.getChildAt(i))) return false;
            }
        }
        return true;
    }

    /** Texts as a person sees them: shown views only, an empty field's hint in brackets. */
    private static void visibleTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text instanceof EditText && text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
    }
}
