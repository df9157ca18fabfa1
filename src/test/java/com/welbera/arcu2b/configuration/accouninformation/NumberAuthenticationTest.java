/*
 * Opens phone verification from admin01's account screen. It checks that requesting a code turns
 * the button into a countdown and that the server sent an SMS code to 13800000001.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.navigation.Navigation;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;

import org.junit.Test;

/** 手机号认证, from the account screen's phone row. */
public class NumberAuthenticationTest extends AppTest {

    private static String text(AccountInformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneVerificationSendsACodeToTheAccountsPhone() throws Exception {
        AccountInformationActivity account = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_kehu,
                AccountInformationActivity.class);
        assertEquals("已认证", text(account, R.id.text_phone_renzhen));
        ProfileTab.tap(account.findViewById(R.id.text_phone_renzhen));
        // The row does not start a new activity. It moves the navigation hosted in
        // nav_acction_fragment to numberAuthenticationFragment.
        assertEquals(R.id.numberAuthenticationFragment,
                Navigation.findNavController(account, R.id.nav_acction_fragment).getCurrentDestination().getId());
        // On this screen the phone number appears in full.
        assertEquals("13800000001", text(account, R.id.text_phoneNumber));

        ProfileTab.tap(account.findViewById(R.id.getVerCode));
        TextView getCode = account.findViewById(R.id.getVerCode);
        // Once the code is requested, the button text switches to a countdown beginning with 剩余.
        StandIns.await(() -> getCode.getText().toString().startsWith("剩余"));
        StandIns.get("/standin/sms?phone=13800000001", "code");   // the server sent one to that phone
    }
}
