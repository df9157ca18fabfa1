/*
 * Checks that sending the sign-in screen to the background shows a toast with the sDEN string. No
 * toast is shown on setup. Pausing and then stopping the activity, as pressing home does, produces
 * it.
 */
package com.welbera.arcu2b.login.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The anti-hijack notice the app's start registers: leaving the app for the background is told. */
public class BackgroundNoticeTest extends AppTest {

    @Test
    public void pressingHomeOnTheSignInScreenShowsTheBackgroundNotice() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Checked first, so the toast asserted below can only come from leaving the screen.
        assertNull(ShadowToast.getTextOfLatestToast());

        login.pause().stop();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sDEN), ShadowToast.getTextOfLatestToast());
    }
}
