/*
 * Signs in as a merchant admin, opens the main screen's analysis tab and checks that its DWebView
 * loaded the analysis page under the H5 base from the arcu2b.h5 system property. The bridge's
 * getLoginInfoFromH5 must report the signed-in user's token, merchant code and role. Back first
 * steps through the page's history. Once no history is left, it falls through to the main screen's
 * exit prompt toast.
 */
package com.welbera.arcu2b.main.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.DWebView;

/** The analysis tab: the analysis H5 page in a DWebView that answers the page's bridge calls. */
public class AnalysisTest extends AppTest {

    @Test
    public void analysisPageLoadsWithTheBridgeAnsweringTheSignedInUserAndBackWalksItsHistory() throws Exception {
        LocalUser user = StandIns.signIn("admin01", "Pass@1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_analysis).performClick();
        // The tab's content is shown through the main looper, so the looper is idled before the
        // DWebView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DWebView page = main.findViewById(R.id.dwebview);
        WebView engine = (WebView) page.getView();
        String analysis = System.getProperty("arcu2b.h5") + "/analysis";
        assertEquals(analysis, shadowOf(engine).getLastLoadedUrl());

        JsonObject info = JsonParser.parseString((String) page.callHandlerFromJs("getLoginInfoFromH5", null, null)).getAsJsonObject();
        assertEquals(user.getToken(), info.get("token").getAsString());
        assertEquals("898340100000001", info.get("mchntCd").getAsString());
        assertEquals("商户管理员", info.get("operatorType").getAsString());

        // Both the start page and the followed link are pushed by hand, giving back exactly one
        // page to return to.
        shadowOf(engine).pushEntryToHistory(analysis);
        String month = analysis + "/month";                 // the page follows a link
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, month);
        shadowOf(engine).pushEntryToHistory(month);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(analysis, page.getUrl());
        // The second press finds no earlier page, so the key reaches the main screen's
        // press-again-to-exit handling.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());   // no page left to go back to
    }
}
