/*
 * Signs in with an account that still has its initial password and expects the navigation graph to
 * move to the change-password screen, showing the account's phone. It then requests an SMS code
 * and reads it from the server. It sets a new password twice and confirms, expecting a return to
 * sign-in with a success banner. Finally it checks that the new password signs in.
 */
package com.welbera.arcu2b.login.modify;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.Shown;

import org.junit.Test;

/** A first sign-in with an initial password leads to changing it before going on. */
public class ModifyPasswordTest extends AppTest {

    @Test
    public void aFirstSignInMustChangeTheInitialPassword() throws Exception {
        LoginActivity a = StandIns.typeSignIn("newbie01", "Init@1234").get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
        // The move to the change-password destination follows the server's answer, so it is
        // awaited.
        await(() -> nav.getCurrentDestination().getId() == R.id.modifyPasswordFragment);
        assertEquals("13800000005", ((TextView) a.findViewById(R.id.phoneNumberValue)).getText().toString());

        a.findViewById(R.id.getVerCode).performClick();
        Shown.awaitMessage("验证码已发送");
        ((EditText) a.findViewById(R.id.verCodeValue)).setText(StandIns.get("/standin/sms?phone=13800000005", "code"));
        ((EditText) a.findViewById(R.id.pwdValue)).setText("Mine2024x");
        ((EditText) a.findViewById(R.id.rePwdValue)).setText("Mine2024x");
        a.findViewById(R.id.confirm).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.signInFragment);
        assertEquals(a.getString(R.string.modify_succeeded), Shown.message());

        // A real sign-in with the new password proves the server stored the change.
        assertEquals("newbie01", StandIns.signIn("newbie01", "Mine2024x").getLoginName());
    }
}
