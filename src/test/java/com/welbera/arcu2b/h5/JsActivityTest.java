/*
 * Drives the H5 container the way a user reaches it. openTransactionQuery signs in, opens the main
 * screen, clicks the first function tile and builds JsActivity from the intent that click started.
 * page() takes the WebView out of the DWebView, so Robolectric's shadow can report loaded URLs and
 * accept history entries. The test then follows a link from the page and presses back twice. The
 * first press should return to the first page and the second should finish the activity.
 */
package com.welbera.arcu2b.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wendu.dsbridge.DWebView;

/** The H5 container, opened from a home function tile. */
public class JsActivityTest extends AppTest {

    /** Signs the cashier in and taps the home screen's first function tile (交易查询). */
    public static ActivityController<JsActivity> openTransactionQuery() throws Exception {
        StandIns.signIn("cashier01", "Pass@1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView functions = main.findViewById(R.id.rv_functions);
        // The tile list fills asynchronously. Clicking before the adapter has items would find no
        // view holder at position 0.
        StandIns.await(() -> functions.getAdapter() != null && functions.getAdapter().getItemCount() > 0);
        // Robolectric runs no layout pass by itself. Measuring and laying out the list is what
        // creates the view holder that findViewHolderForAdapterPosition(0) returns.
        functions.measure(0, 0);
        functions.layout(0, 0, 1080, 400);
        // Clears the queue so the intent read below is the one the tile click started, not one
        // queued while the main screen set up.
        shadowOf(main).clearNextStartedActivities();
        functions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(JsActivity.class, next).setup();
    }

    static WebView page(JsActivity js) {
        return (WebView) ((DWebView) js.findViewById(R.id.dwebview)).getView();
    }

    /**
     * Sends both the down and the up event, so the activity sees a complete key press whichever
     * event its back handling reacts to.
     */
    private static void pressBack(JsActivity js) {
        js.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        js.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsTheGivenH5PageAndBackWalksTheWebHistoryBeforeClosing() throws Exception {
        JsActivity js = openTransactionQuery().get();
        WebView page = page(js);
        String first = h5Url.getH5urlAhrcu(h5Url.TRANSACTION);
        assertTrue(first, first.startsWith(StandIns.server.baseUrl()));
        assertEquals(first, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(first);   // the web engine's history; Robolectric keeps none by itself

        String second = h5Url.getH5urlAhrcu("/transDetail?id=MPT0001000000000001");
        // Calls the client directly, as following a link would. The assertion after it shows that
        // the URL the client was handed is the one loaded.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, second);   // a link on the page
        assertEquals(second, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(second);

        pressBack(js);
        assertFalse(js.isFinishing());
        assertEquals(first, page.getOriginalUrl());
        pressBack(js);
        assertTrue(js.isFinishing());
    }
}
