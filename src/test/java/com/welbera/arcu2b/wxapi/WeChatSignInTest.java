/*
 * Drives WeChat sign-in end to end under Robolectric. signInWithWeChat fakes an installed WeChat
 * and taps the WeChat button. It then has weChatAnswers send an auth answer through WeChat's SDK
 * channel, runs WXEntryActivity with that answer, and hands the intent it starts back to the
 * running LoginActivity. Each test waits with await for the outcome: the main screen for one bound
 * account, or a merchant list when the code maps to two. It then checks which login name
 * UserRepository holds.
 */
package com.welbera.arcu2b.wxapi;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat sign-in: the app asks WeChat, WeChat answers with an auth code, the app signs in with it. */
public class WeChatSignInTest extends AppTest {

    /** WeChat's part: its SDK channel sends the auth answer to the app's WXEntryActivity. */
    private static Intent weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "none";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message is sent with WeChat as its
        // sender rather than the app.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The channel starts an activity on the application, and the shadow records that intent;
        // the caller passes it to WXEntryActivity.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the WeChat button on the sign-in screen, and WeChat answers with this code. */
    private static LoginActivity signInWithWeChat(String code) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A WeChat package is installed in the shadow package manager before the button is tapped,
        // and the request intent is then checked to target that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = login.get();
        ((CheckBox) a.findViewById(R.id.cb_privacyPolicy)).setChecked(true);
        a.findViewById(R.id.ib_wechat).performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        Intent answer = weChatAnswers(code);
        // setup() runs WXEntryActivity through its lifecycle with the answer, and the activity it
        // starts next must be LoginActivity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        Intent toLogin = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // LoginActivity is singleTask: Android hands the intent to the one running, which signs in with the code
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(toLogin.getComponent(), 0).launchMode);
        // newIntent hands the intent to the same running activity, as Android does for a
        // singleTask activity, so the returned LoginActivity is the one that signs in with the
        // code.
        login.newIntent(toLogin);
        return a;
    }

    @Test
    public void aWeChatAuthCodeSignsTheBoundStaffIn() throws Exception {
        LoginActivity a = signInWithWeChat("wx-openid-cashier01");
        // Sign-in completes asynchronously, so the test polls until the activity finishes before
        // checking the started screen.
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("cashier01", UserRepository.getInstance().getUser().getValue().getLoginName());
    }

    @Test
    public void aWeChatBoundToSeveralStaffAccountsChoosesTheMerchant() throws Exception {
        LoginActivity a = signInWithWeChat("wx-openid-multi01");
        // For this code the screen shows rv_merchants. The test waits for the list, then for its
        // two rows, and clicking the first row signs in as multi01a.
        await(() -> a.findViewById(R.id.rv_merchants) != null);
        RecyclerView list = a.findViewById(R.id.rv_merchants);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("multi01a", UserRepository.getInstance().getUser().getValue().getLoginName());
    }
}
