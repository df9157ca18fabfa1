/*
 * Follows the launcher's redirect for a signed-out user: MainActivity's start intent is captured,
 * LoginActivity is built from it, and the test checks the navigation destination and that the
 * captcha image has loaded.
 */
package com.welbera.arcu2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher finds nobody signed in and the sign-in screen shows its captcha. */
public class StartTest extends AppTest {

    @Test
    public void launcherLeadsASignedOutUserToTheSignInScreenWithItsCaptcha() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it; the test launches it
        // itself on the next line.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity activity = login.get();
        assertEquals(R.id.signInFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        ImageView captcha = activity.findViewById(R.id.iv_verCode);
        // The captcha arrives over the network, so the main looper is idled until the image view
        // has a drawable.
        StandIns.await(() -> captcha.getDrawable() != null);
        // A positive width shows that a real image was decoded.
        assertTrue(captcha.getDrawable().getIntrinsicWidth() > 0);
    }
}
