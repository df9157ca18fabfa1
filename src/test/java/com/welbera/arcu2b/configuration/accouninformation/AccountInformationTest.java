/*
 * Drives admin01's account screen through a full WeChat bind and unbind, checking each step both
 * on screen and in the server's staff record. weChatAuthorizes plays WeChat's side: it picks out
 * the authorization request the app sent to the WeChat package and answers WXEntryActivity with a
 * SendAuth response carrying the chosen code. staffOnServer finds a staff record by loginName in
 * the server's users list. WeChatBindingRulesTest reuses both helpers.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 账户信息: the account and its WeChat binding. */
public class AccountInformationTest extends AppTest {

    private static String text(AccountInformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The staff record on the server. */
    static Object staffOnServer(String loginName) {
        // The private users list is read by reflection. findFirst().get() throws
        // NoSuchElementException when no record has that loginName.
        List<?> users = ReflectionHelpers.getField(StandIns.server.merchant(), "users");
        return users.stream().filter(u -> loginName.equals(ReflectionHelpers.getField(u, "loginName"))).findFirst().get();
    }

    /**
     * WeChat's part: it receives the app's authorization request, the user agrees, and WeChat
     * answers the app's WXEntryActivity with an auth code.
     */
    static void weChatAuthorizes(String code) {
        Context app = RuntimeEnvironment.getApplication();
        Intent sent;
        Bundle request = null;
        // Drains every started activity. The last intent to the WeChat package that carries a
        // scope extra wins. If none was sent, request stays null and the getString call below
        // throws NullPointerException.
        while ((sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (sent.getComponent() != null && "com.tencent.mm".equals(sent.getComponent().getPackageName())
                    && sent.getStringExtra("_wxapi_sendauth_req_scope") != null) request = sent.getExtras();
        }
        assertEquals("snsapi_userinfo", request.getString("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The state is echoed back from the app's own request, so the response pairs with what the
        // app sent.
        resp.state = request.getString("_wxapi_sendauth_req_state");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // sdkVersion, content and the WeChat package name are each used twice, as extras and as
        // arguments of the _mmessage_checksum value, so changing one means changing both uses.
        int sdkVersion = 638067200;
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent answer = new Intent().setClassName(app, WXEntryActivity.class.getName()).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", b.a(content, sdkVersion, "com.tencent.mm"));
        // Building WXEntryActivity with this intent delivers the response through the same entry
        // activity WeChat answers.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    @Test
    public void showsTheAccountThenBindsAndUnbindsWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes WeChat count as installed.
        // WeChatBindingRulesTest shows that binding is refused without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AccountInformationActivity account = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_kehu,
                AccountInformationActivity.class);
        assertEquals("合肥示例餐饮有限公司", text(account, R.id.textShopName));
        assertEquals("138****0001", text(account, R.id.text_phone));
        TextView bound = account.findViewById(R.id.IsCheckBind);
        // The binding state arrives after the screen opens, so the test waits for the label
        // instead of reading it once.
        StandIns.await(() -> "未绑定".equals(bound.getText().toString()));

        ProfileTab.tap(bound);
        // Each bind or unbind takes two taps: the row, then the confirm view of the popup it
        // opens.
        ProfileTab.tap(ProfileTab.popup().getContentView().findViewById(R.id.text_confin));
        weChatAuthorizes("wx-openid-admin01");
        ProfileTab.awaitMessage("绑定成功");
        StandIns.await(() -> "已绑定".equals(bound.getText().toString()));
        // The code handed back through WeChat ends up as the openid of admin01's staff record.
        assertEquals("wx-openid-admin01", ReflectionHelpers.getField(staffOnServer("admin01"), "openid"));

        ConnectivityManager network = account.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the unbind attempt must fail with the network message, and the
        // account stays bound for the retry below.
        shadowOf(network).setActiveNetworkInfo(null);
        ProfileTab.tap(bound);
        ProfileTab.tap(ProfileTab.popup().getContentView().findViewById(R.id.text_confin));
        ProfileTab.awaitMessage("网络未连接");               // a failed request says why
        // The saved NetworkInfo is put back, so the next attempt reaches the server.
        shadowOf(network).setActiveNetworkInfo(online);
        ProfileTab.tap(bound);
        ProfileTab.tap(ProfileTab.popup().getContentView().findViewById(R.id.text_confin));
        ProfileTab.awaitMessage("解绑成功");
        StandIns.await(() -> "未绑定".equals(bound.getText().toString()));
        // After unbinding, the server record's openid is null again.
        assertNull(ReflectionHelpers.getField(staffOnServer("admin01"), "openid"));
    }
}
