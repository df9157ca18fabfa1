/*
 * Walks admin01 through two refused bind attempts. The first has no WeChat package on the device.
 * The second has WeChat installed, but its authorization returns an openid the server already
 * holds for another staff account. Both use AccountInformationTest's helpers for WeChat's answer
 * and for the server's staff record.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Binding needs WeChat on the device and a WeChat no other account holds; a refusal leaves it unbound. */
public class WeChatBindingRulesTest extends AppTest {

    @Test
    public void bindingNeedsWeChatInstalledAndAWeChatOfNoOtherAccount() throws Exception {
        AccountInformationActivity account = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_kehu,
                AccountInformationActivity.class);
        TextView bound = account.findViewById(R.id.IsCheckBind);
        StandIns.await(() -> "未绑定".equals(bound.getText().toString()));

        ProfileTab.tap(bound);
        ProfileTab.tap(ProfileTab.popup().getContentView().findViewById(R.id.text_confin));
        ProfileTab.awaitMessage("检测到您的设备未安装微信，请先安装微信");
        // Every activity started so far is drained, and none may target the WeChat package,
        // because the app must stop at the install check.
        for (Intent sent; (sent = shadowOf(account).getNextStartedActivity()) != null; ) {
            assertFalse("nothing is sent to WeChat",
                    sent.getComponent() != null && "com.tencent.mm".equals(sent.getComponent().getPackageName()));
        }

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only now is WeChat registered as installed, so this attempt gets as far as
        // authorization.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ProfileTab.tap(bound);
        ProfileTab.tap(ProfileTab.popup().getContentView().findViewById(R.id.text_confin));
        AccountInformationTest.weChatAuthorizes("wx-openid-cashier01");   // cashier01's WeChat
        ProfileTab.awaitMessage("该微信已绑定其他账号");
        // The clock moves on one second after the message, so any late label update would show up
        // before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("未绑定", bound.getText().toString());
        assertNull(ReflectionHelpers.getField(AccountInformationTest.staffOnServer("admin01"), "openid"));
    }
}
