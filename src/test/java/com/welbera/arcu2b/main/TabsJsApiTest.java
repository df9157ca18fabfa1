package com.welbera.arcu2b.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import wendu.dsbridge.DWebView;

/** The Analysis and Mall tabs' H5 pages share the JS bridge, but no H5 container is behind it. */
public class TabsJsApiTest extends AppTest {

    private static String callAsync(DWebView web, String method, String json) {
        AtomicReference<Object> back = new AtomicReference<>();
        web.callHandlerFromJs(method, json, back::set);
        StandIns.await(() -> back.get() != null);
        return back.get().toString();
    }

    @Test
    public void handlersThatNeedTheContainerAnswerTheTabsPagesWithoutCrashing() throws Exception {
        StandIns.signIn("cashier01", "Pass@1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.navigation_analysis, R.id.navigation_mall};
        String[] pages = {"/h5/appWeb/#/analysis", "/h5/mall/"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DWebView web = main.findViewById(R.id.dwebview);
            String page = shadowOf((WebView) web.getView()).getLastLoadedUrl();
            assertTrue(page, page.contains(pages[i]));
            assertEquals("cashier01", new JSONObject((String) web.callHandlerFromJs("getLoginInfoFromH5", null, null)).getString("loginName"));
            shadowOf(main).clearNextStartedActivities();
            web.callHandlerFromJs("popToEntrancePage", null, null);
            web.callHandlerFromJs("gotoPDFPreviewPage",
                    "{\"params\":{\"outTradeId\":\"MPT0001000000000001\",\"transDateTime\":\"2026-01-01 08:05:11\",\"transFlwType\":1}}", null);
            assertEquals("{\"status\":false,\"value\":\"保存失败\"}", callAsync(web, "downloadImageFromH5",
                    "{\"imageUrl\":\"" + StandIns.server.baseUrl() + "/end/merchant/shop/downloadPreQrCode\",\"params\":{}}"));
            assertEquals("{\"status\":false,\"value\":\"null\"}", callAsync(web, "selectImageFromPhotoLibrary", "{\"imgCount\":1}"));
            assertFalse(main.isFinishing());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
