/*
 * Opens the forgot-password link from the sign-in screen and resets a known account's password. It
 * requests an SMS code for the account's phone, reads that code from the server, enters the new
 * password twice and confirms. Success returns to the sign-in destination with a banner, and the
 * account then signs in with the new password.
 */
package com.welbera.arcu2b.login.reset;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.Shown;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A forgotten password reset by an SMS code, from the sign-in screen's "forgot password" link. */
public class ResetPasswordTest extends AppTest {

    @Test
    public void anSmsCodeResetsTheForgottenPassword() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
        a.findViewById(R.id.resetPwd).performClick();
        // Navigation runs through the main looper, so time passes before the destination is
        // checked.
        Shown.later(200);
        assertEquals(R.id.resetPasswordFragment, nav.getCurrentDestination().getId());

        ((EditText) a.findViewById(R.id.phoneNumberValue)).setText("13800000003");
        a.findViewById(R.id.getVerCode).performClick();
        Shown.awaitMessage("验证码已发送");
        ((EditText) a.findViewById(R.id.verCodeValue)).setText(StandIns.get("/standin/sms?phone=13800000003", "code"));
        ((EditText) a.findViewById(R.id.pwdValue)).setText("Fresh2024x");
        ((EditText) a.findViewById(R.id.rePwdValue)).setText("Fresh2024x");
        a.findViewById(R.id.confirm).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.signInFragment);
        assertEquals(a.getString(R.string.modify_succeeded), Shown.message());

        // This phone belongs to the cashier account, so signing in by that login name with the new
        // password proves the server applied the reset.
        assertEquals("cashier01", StandIns.signIn("cashier01", "Fresh2024x").getLoginName());
    }
}
