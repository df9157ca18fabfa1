/*
 * Covers the sign-in screen end to end. A refused attempt shows the server's message and fetches a
 * fresh captcha. A correct sign-in, using the captcha code read from the server, opens the main
 * screen and stores the push id on the server. Further tests cover choosing between a phone's
 * several staff accounts, the privacy link opening the agreement page, a rooted device being
 * warned once, and empty fields or an unticked privacy box being caught before any request. A
 * fresh captcha is detected by the ImageView holding a different Drawable object, and banners are
 * read through Shown.
 */
package com.welbera.arcu2b.login;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.h5.JsActivity;
import com.welbera.arcu2b.main.MainActivity;

import wendu.dsbridge.DWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

/** Sign-in with user name, password and the image captcha, choosing a merchant, and the sign-in screen's links. */
public class SignInTest extends AppTest {

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks "sign in" and waits for the fresh captcha the screen fetches after a refusal. */
    private static void signInRefused(LoginActivity a, String message) {
        ImageView captcha = a.findViewById(R.id.iv_verCode);
        // Compares by identity: the captcha counts as fresh only when the ImageView holds a
        // different Drawable object than the one kept here.
        Drawable before = captcha.getDrawable();
        a.findViewById(R.id.signIn).performClick();
        Shown.awaitMessage(message);
        await(() -> captcha.getDrawable() != before);
    }

    @Test
    public void wrongPasswordOrCaptchaShowsTheServersMessageAndAGoodSignInOpensTheMainScreen() throws Exception {
        // The push id must exist before sign-in, because the last assertion expects the server to
        // have stored it for this account.
        await(() -> MyApplication.xwRegId != null);   // the push server has given this phone its push id
        LoginActivity a = StandIns.typeSignIn("cashier01", "Wrong@1234").get();
        ImageView captcha = a.findViewById(R.id.iv_verCode);
        Drawable first = captcha.getDrawable();
        // No click happens here, so the sign-in with the wrong password was already sent by
        // typeSignIn; only its refusal is awaited.
        Shown.awaitMessage("用户名或密码错误");
        await(() -> captcha.getDrawable() != first);

        type(a, R.id.et_password, "Pass@1234");
        // With the right password, a wrong captcha is refused with its own message, and a new
        // captcha follows.
        type(a, R.id.et_verCode, "abcd");
        signInRefused(a, "图形验证码错误或已过期");

        // Fetches the captcha code now current on the server, so this attempt passes the check.
        type(a, R.id.et_verCode, StandIns.get("/standin/captcha", "code"));
        a.findViewById(R.id.signIn).performClick();
        // The sign-in screen finishes itself on success, and only then is the started intent read.
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the main screen opens at once and must find the user signed in, not send them back
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Drains every intent the main screen started during setup and fails if any of them opens
        // LoginActivity. An intent without a component is compared as null, which can never equal
        // the class name.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals(LoginActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
        LocalUser user = UserRepository.getInstance().getUser().getValue();
        assertEquals("王收银", user.getStaffName());
        assertNotNull(user.getToken());
        assertEquals(MyApplication.xwRegId, StandIns.server.merchant().pushIdOf("cashier01"));
    }

    @Test
    public void aPhoneWithSeveralStaffAccountsChoosesTheMerchantToSignInAs() throws Exception {
        // This phone number has two staff accounts, so instead of signing straight in, the screen
        // shows a merchant list.
        LoginActivity a = StandIns.typeSignIn("13800000009", "Pass@1234").get();
        // The list view appears only after the server answers, so it is awaited before being read.
        await(() -> a.findViewById(R.id.rv_merchants) != null);
        RecyclerView list = a.findViewById(R.id.rv_merchants);
        // Waiting for two child views also means both rows are bound and laid out, so getChildAt
        // can read them.
        await(() -> list.getChildCount() == 2);
        assertEquals("合肥示例餐饮有限公司-收银员", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("示例便利店", ((TextView) list.getChildAt(1).findViewById(R.id.shopName)).getText().toString());

        // Choosing the second row signs in as that account, so the stored login name, merchant
        // code and role all come from it.
        list.getChildAt(1).performClick();
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        LocalUser user = UserRepository.getInstance().getUser().getValue();
        assertEquals("multi01b", user.getLoginName());
        assertEquals("898340100000002", user.getMchntCd());
        assertEquals("门店管理员", user.getOperatorType());
    }

    @Test
    public void thePrivacyLinkOpensTheAgreementPage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tv_privacyPolicy).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(JsActivity.class.getName(), page.getComponent().getClassName());
        JsActivity js = Robolectric.buildActivity(JsActivity.class, page).setup().get();
        // The agreement page is the server's base URL followed by the H5 app path and its
        // agreement route.
        assertEquals(StandIns.server.baseUrl() + "/h5/appWeb/#/agreement",
                ((DWebView) js.findViewById(R.id.dwebview)).getUrl());
    }

    @Test
    public void aRootedDeviceIsWarnedOnceBeforeSigningIn() {
        // Build tags of test-keys are a common root indicator, and here they make the screen treat
        // the device as rooted.
        ShadowBuild.setTags("test-keys");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox agree = a.findViewById(R.id.cb_privacyPolicy);
        // The warning is posted with a delay, so over a second of main looper time passes before
        // the popup is read.
        Shown.later(1100);
        View warning = Shown.popup().getContentView();
        assertEquals(a.getString(R.string.root_warning), ((TextView) warning.findViewById(R.id.text_line3)).getText().toString());
        // Until the warning is confirmed, the privacy box cannot be ticked, and an unticked box
        // refuses sign-in.
        assertFalse(agree.isEnabled());
        warning.findViewById(R.id.text_confin).performClick();
        assertTrue(agree.isEnabled());

        // A second sign-in screen shows no warning and leaves the box enabled, so the confirmation
        // is kept beyond the first activity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shown.later(1100);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_privacyPolicy)).isEnabled());
        assertNotNull(Shown.popup().getContentView().findViewById(R.id.old_signIn));   // the usual old-user hint instead
    }

    @Test
    public void theSignInScreenChecksItsFieldsBeforeAskingTheServer() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds the account, password and captcha, whether the privacy box is ticked, and
        // the expected banner. Each row leaves out exactly one requirement.
        String[][] cases = {
                {"", "Pass@1234", "1234", "true", "用户名不能为空"},
                {"cashier01", "", "1234", "true", a.getString(R.string.password_input)},
                {"cashier01", "Pass@1234", "", "true", a.getString(R.string.password_Yanzhengma)},
                {"cashier01", "Pass@1234", "1234", "false", "请阅读并勾选用户隐私政策"},
        };
        for (String[] c : cases) {
            type(a, R.id.et_account, c[0]);
            type(a, R.id.et_password, c[1]);
            type(a, R.id.et_verCode, c[2]);
            ((CheckBox) a.findViewById(R.id.cb_privacyPolicy)).setChecked(Boolean.parseBoolean(c[3]));
            a.findViewById(R.id.signIn).performClick();
            // No looper time passes here, so the banner must be shown synchronously by the click
            // itself.
            assertEquals(c[4], Shown.message());
            assertTrue(a.findViewById(R.id.signIn).isEnabled());   // no request started
        }
    }
}
