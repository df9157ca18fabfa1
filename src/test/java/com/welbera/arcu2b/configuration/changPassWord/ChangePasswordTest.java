/*
 * Changes admin01's password from the account screen. The first attempt runs with the network off
 * and must show the failure message; the second runs with the network restored. A successful
 * change finishes the screen, clears the signed-in user and starts LoginActivity, which shows the
 * success message. After that, the old password is refused and the new one signs in.
 */
package com.welbera.arcu2b.configuration.changPassWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.configuration.accouninformation.AccountInformationActivity;
import com.welbera.arcu2b.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 修改密码: old, new, repeat; then only the new password signs in. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void newPasswordReplacesTheOldOneForSignIn() throws Exception {
        AccountInformationActivity account = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_kehu,
                AccountInformationActivity.class);
        // The change form is reached from the account screen itself; its fields are found on the
        // same activity after this tap.
        ProfileTab.tap(account.findViewById(R.id.chenged_password));
        ((EditText) account.findViewById(R.id.edit_user_oldpassword)).setText("Pass@1234");
        ((EditText) account.findViewById(R.id.edit_user_password)).setText("Newpass2024");
        ((EditText) account.findViewById(R.id.edit_user_passwordtoo)).setText("Newpass2024");
        ConnectivityManager network = account.getSystemService(ConnectivityManager.class);
        // The active network is saved so it can be restored after the offline attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ProfileTab.tap(account.findViewById(R.id.ChangePassword));
        ProfileTab.awaitMessage("网络未连接");               // a failed request says why
        shadowOf(network).setActiveNetworkInfo(online);
        ProfileTab.tap(account.findViewById(R.id.ChangePassword));

        // Success shows up as the account screen finishing, which happens after the request
        // returns, so the test waits for it.
        StandIns.await(account::isFinishing);
        assertNull(UserRepository.getInstance().getUser().getValue());
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity has to be built from the started intent before its 修改成功 popup can appear.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        ProfileTab.awaitMessage("修改成功");

        // The old password, typed on the login screen, must now be refused with the
        // wrong-credentials message.
        StandIns.typeSignIn("admin01", "Pass@1234");
        ProfileTab.awaitMessage("用户名或密码错误");
        assertEquals("admin01", StandIns.signIn("admin01", "Newpass2024").getLoginName());
    }
}
