/*
 * Submits admin01's change-password form once per broken rule and waits for the message each case
 * must produce. submit fills all three fields, dismisses the previous popup and taps the change
 * button. The last case passes the screen's checks but is refused by the server because the old
 * password is wrong. At the end the screen is still open, the user is still signed in, and the
 * server still holds the original password hash.
 */
package com.welbera.arcu2b.configuration.changPassWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.configuration.accouninformation.AccountInformationActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The rules a new password must meet, on the screen and on the server; none of these changes it. */
public class PasswordRulesTest extends AppTest {

    /**
     * Set by the test before the first submit; submit reads every field from it.
     */
    private AccountInformationActivity account;

    private void submit(String old, String password, String repeat, String expectedMessage) {
        // This dismissal matters because awaitMessage only looks at the latest popup. The rule
        // message repeats across three cases in a row, and a popup still showing that text would
        // satisfy the wait at once.
        if (ProfileTab.popup() != null) ProfileTab.popup().dismiss();   // the last message is gone
        ((EditText) account.findViewById(R.id.edit_user_oldpassword)).setText(old);
        ((EditText) account.findViewById(R.id.edit_user_password)).setText(password);
        ((EditText) account.findViewById(R.id.edit_user_passwordtoo)).setText(repeat);
        ProfileTab.tap(account.findViewById(R.id.ChangePassword));
        ProfileTab.awaitMessage(expectedMessage);
    }

    @Test
    public void eachBrokenRuleIsNamedAndThePasswordStays() throws Exception {
        account = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_kehu, AccountInformationActivity.class);
        ProfileTab.tap(account.findViewById(R.id.chenged_password));
        assertEquals("138****0001", ((TextView) account.findViewById(R.id.text_phoneNumber)).getText().toString().trim());

        submit("", "Newpass2024", "Newpass2024", "请输入原密码");
        submit("Pass@1234", "", "", "请输入新密码");
        String rule = "密码长度为8-20位，须同时包含字母和数字";
        submit("Pass@1234", "abc1234", "abc1234", rule);                           // 7 characters
        submit("Pass@1234", "abcdefgh", "abcdefgh", rule);                         // no digit
        submit("Pass@1234", "12345678", "12345678", rule);                         // no letter
        submit("Pass@1234", "Newpass2024", "", "请再次输入新密码");
        submit("Pass@1234", "Newpass2024", "Newpass2025", "两次输入的密码不一致");
        submit("Pass@1234", "Newpass2024中", "Newpass2024中", "密码不能包含中文");
        submit("Wrong@1234", "Newpass2024", "Newpass2024", "原密码错误");          // the server checks the old one

        assertFalse(account.isFinishing());
        assertNotNull(UserRepository.getInstance().getUser().getValue());
        List<?> users = ReflectionHelpers.getField(StandIns.server.merchant(), "users");
        Object admin = users.stream().filter(u -> "admin01".equals(ReflectionHelpers.getField(u, "loginName"))).findFirst().get();
        // The stored hash is unchanged, so none of the cases led to a change.
        assertEquals("22428a86c884aa86f9ee5d20e097b65b", ReflectionHelpers.getField(admin, "password"));   // MD5 of Pass@1234
    }
}
