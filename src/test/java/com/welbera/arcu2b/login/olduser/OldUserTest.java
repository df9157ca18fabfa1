/*
 * Walks the old-user flow on the sign-in screen's navigation graph. An identity number and name
 * find legacy roles, the roles the user keeps are chosen, and a phone with an SMS code and a
 * password is bound to them. The @Before reset returns the server to its seed data, because a
 * binding made by one test would otherwise change what the other test finds. One test binds the
 * roles and then signs in with the phone. The other checks that an unknown identity and an empty
 * role choice are both refused.
 */
package com.welbera.arcu2b.login.olduser;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.Shown;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** An old user finds their legacy staff roles, picks those to keep and binds a phone and password to them. */
public class OldUserTest extends AppTest {

    /** The first test binds a legacy role; each test starts from the seeded server. */
    @Before
    public void seededServer() throws Exception {
        StandIns.server.reset();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void anOldUserBindsTheChosenRolesToAPhoneAndSignsInWithIt() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
        a.findViewById(R.id.old_user).performClick();
        // Lets looper time pass so the navigation to the old-user form finishes before its fields
        // are looked up.
        Shown.later(100);
        type(a, R.id.edit_user_id_number, "340101197501011111");
        type(a, R.id.edit_user_name, "周老员工");
        a.findViewById(R.id.next_step).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.selectRoleFragment);

        // every role found is taken unless tapped away; tapping the convenience store's leaves the restaurant's
        ListView roles = a.findViewById(R.id.role_select);
        // This identity number has two legacy roles on the server.
        assertEquals(2, roles.getAdapter().getCount());
        // Tapping position 1 deselects the second role, leaving only the first to bind.
        shadowOf(roles).performItemClick(1);
        a.findViewById(R.id.next_step).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.setingPasswordFragment);
        // Lets the password screen finish showing, so the name carried over from the first step
        // can be read.
        Shown.later(100);
        assertEquals("周老员工", ((TextView) a.findViewById(R.id.old_userNameValue)).getText().toString());

        type(a, R.id.phoneNumberValue, "13900000077");
        a.findViewById(R.id.getVerCode).performClick();
        Shown.awaitMessage("验证码已发送");
        type(a, R.id.verCodeValue, StandIns.get("/standin/sms?phone=13900000077", "code"));
        type(a, R.id.pwdValue, "Bound2024x");
        type(a, R.id.rePwdValue, "Bound2024x");
        a.findViewById(R.id.confirm).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.signInFragment);
        assertEquals("绑定成功，请使用手机号登录", Shown.message());

        // The new phone signs in as the kept role: staff id and shop come from the first legacy
        // role, not from the one tapped away.
        LocalUser user = StandIns.signIn("13900000077", "Bound2024x");
        assertEquals("OLD001", user.getStaffId());
        assertEquals("示例餐饮二分店", user.getShopName());
    }

    @Test
    public void choosingNoRoleIsRefusedAndNoLegacyStaffIsSaid() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
        a.findViewById(R.id.old_user).performClick();
        Shown.later(100);
        type(a, R.id.edit_user_id_number, "340101197501019999");
        type(a, R.id.edit_user_name, "周老员工");
        a.findViewById(R.id.next_step).performClick();
        // This identity number matches no legacy staff, so the screen only shows a banner.
        Shown.awaitMessage("暂无商户，请确认登录信息");

        type(a, R.id.edit_user_id_number, "340101197501011111");
        a.findViewById(R.id.next_step).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.selectRoleFragment);
        ListView roles = a.findViewById(R.id.role_select);
        // Tapping both rows deselects every role, since each role starts selected.
        shadowOf(roles).performItemClick(0);
        shadowOf(roles).performItemClick(1);
        a.findViewById(R.id.next_step).performClick();
        // With nothing selected, the banner is shown at once and the destination stays on the role
        // screen.
        assertEquals("请选择需要修改的商户", Shown.message());
        assertEquals(R.id.selectRoleFragment, nav.getCurrentDestination().getId());
    }
}
