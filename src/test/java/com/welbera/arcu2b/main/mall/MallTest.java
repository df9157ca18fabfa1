/*
 * Checks the mall tab's DWebView under Robolectric: the page gets the JS bridge handler that
 * returns the signed-in token. BACK steps through the page's history rather than leaving. The
 * bridge answers only on mall pages. Navigation is acted out by calling the page's WebViewClient
 * and pushing history entries by hand.
 */
package com.welbera.arcu2b.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wendu.dsbridge.DWebView;

/** The mall tab: the mall's H5 page with the JS bridge, and BACK through the page's history. */
public class MallTest extends AppTest {

    /**
     * The mall page URL comes from a system property; other mall pages are made by swapping
     * P000101 inside it.
     */
    private static final String MALL = System.getProperty("arcu2b.mall");

    private ActivityController<MainActivity> controller;
    private DWebView page;
    private WebView engine;

    @Test
    public void mallPageGetsTheBridgeAndBackWalksItsHistory() throws Exception {
        LocalUser user = openMall();
        // The bridge hands the page the token of the user who signed in.
        assertEquals(user.getToken(), loginInfoToken());

        String goods = MALL.replace("P000101", "P000202");
        follow(goods);
        assertEquals(goods, page.getUrl());
        // History must survive a pause and resume before BACK is pressed.
        controller.pause().resume();   // e.g. the screen went off and on
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MALL, page.getUrl());
    }

    @Test
    public void bridgeIsOnlyThereForMallPages() throws Exception {
        openMall();
        follow("https://elsewhere.example/offer.html");
        // On a page outside the mall, the bridge handler call throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, this::loginInfoToken);
        follow(MALL.replace("P000101", "P000303"));
        // Back on a mall page the call works again; no exception is the check.
        loginInfoToken();
    }

    private LocalUser openMall() throws Exception {
        LocalUser user = StandIns.signIn("cashier01", "Pass@1234");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_mall).performClick();
        // Idling runs the navigation's pending work, so the mall fragment loads its page.
        shadowOf(Looper.getMainLooper()).idle();
        page = controller.get().findViewById(R.id.dwebview);
        engine = (WebView) page.getView();
        assertEquals(MALL, shadowOf(engine).getLastLoadedUrl());
        // The shadow records loads but not history, so MALL is pushed as the first entry BACK can
        // return to.
        shadowOf(engine).pushEntryToHistory(MALL);
        return user;
    }

    /** The page follows a link: the engine asks the app's client, then starts and records the page. */
    private void follow(String url) {
        // The override decision's result is not used; the page is started and recorded either way.
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, url);
        shadowOf(engine).getWebViewClient().onPageStarted(engine, url, null);
        shadowOf(engine).pushEntryToHistory(url);
    }

    private String loginInfoToken() {
        // Called as the page's script would call it; the reply is a JSON string whose token field
        // is read.
        String info = (String) page.callHandlerFromJs("getLoginInfoFromH5", null, null);
        return JsonParser.parseString(info).getAsJsonObject().get("token").getAsString();
    }
}
