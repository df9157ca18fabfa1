/*
 * Signs a cashier in, opens the profile tab and confirms log-out in its popup. It then checks
 * three things: the sign-in screen is started for a result, the in-memory user is gone, and a
 * freshly built UserRepository sees nobody signed in.
 */
package com.welbera.arcu2b.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.Shown;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Signing out from the profile screen. */
public class ProfileLogOutTest extends AppTest {

    @Test
    public void confirmingLogOutSignsOutForGoodAndOpensSignIn() throws Exception {
        StandIns.signIn("cashier01", "Pass@1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        Shown.later(100);

        main.findViewById(R.id.button_log_out).performClick();
        View popup = Shown.popup().getContentView();
        // text_confin is the confirm button in the log-out popup.
        popup.findViewById(R.id.text_confin).performClick();

        // Sign-in is started for a result.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The user held in memory is cleared.
        assertNull(UserRepository.getInstance().getUser().getValue());
        // the app started afresh finds nobody signed in
        ReflectionHelpers.setStaticField(UserRepository.class, "sInstance", null);
        // With sInstance cleared, getInstance builds a new repository holding only what was
        // stored, so a false checkLogin shows the sign-out reached storage.
        assertFalse(UserRepository.getInstance().checkLogin());
    }
}
