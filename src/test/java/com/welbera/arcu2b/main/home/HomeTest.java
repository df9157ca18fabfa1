/*
 * Drives the home tab of MainActivity end to end under Robolectric against the server in StandIns,
 * signing in first and then reading views as a user would. Payments made through the server's pay
 * endpoint, followed by a refresh button, a pull-down or an EventBus post, are checked against the
 * turnover, counts and newest-first payment rows. Other tests cover the shop chooser popup, the
 * advert banner, the notice list and its unread dot, the shortcut and function tiles, and the tips
 * popup. The helpers share the controller and activity that open sets. They wait by polling,
 * because data arrives asynchronously.
 */
package com.welbera.arcu2b.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.MainActivity;
import com.welbera.arcu2b.main.home.NewsCenter.NewsCenterActivity;
import com.welbera.arcu2b.main.home.data.Ad;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


/** The home tab against the stand-in: today's figures, the latest payments, shops, adverts and notices. */
public class HomeTest extends AppTest {

    /**
     * Kept so a test can pause, stop, restart and resume the same MainActivity around another
     * screen; main is its activity, and every view helper reads from it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void freshServer() throws Exception {
        // Each test starts from the server's seeded data, so figures such as 123.50 hold whatever
        // an earlier test paid.
        StandIns.server.reset();
    }

    @Test
    public void todaysFiguresAndLatestPaymentsFollowTheServersTransactions() throws Exception {
        open("admin01");
        assertEquals("您好，张经理（商户管理员）", text(R.id.title));
        // Turnover is receipts less refunds, as the seeded figures show: 135.50 − 12.00 = 123.50.
        assertEquals("123.50", text(R.id.turnoverValue));
        assertEquals("135.50元", text(R.id.receiptAmount));
        assertEquals("3笔", text(R.id.receiptNumber));
        assertEquals("12.00元", text(R.id.refundAmount));
        assertEquals("1笔", text(R.id.refundNumber));
        // Rows are newest first; the seeded refund shows as a negative amount.
        assertEquals("-12.00元", row(0, R.id.text_pay_money));
        assertEquals("微信", row(0, R.id.pay_type));

        // The amount is in fen, so 2000 is 20.00 and turnover goes from 123.50 to 143.50 with the
        // receipt count from 3 to 4; a payment to shop 1002 counts because all shops are shown.
        pay("1002", 2000, "2");
        tap(R.id.refreshButton);
        awaitText(R.id.turnoverValue, "143.50");
        assertEquals("4笔", text(R.id.receiptNumber));

        // 500 fen lifts turnover to 148.50 and puts +5.00 on top, with the earlier +20.00 beneath
        // it.
        pay("1001", 500, "5");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        pullDown(swipe);
        awaitText(R.id.turnoverValue, "148.50");
        // Waiting for the spinner to stop shows the pull's reload has finished and reset the
        // layout.
        StandIns.await(() -> !swipe.isRefreshing());
        awaitRow(0, "+5.00元");
        assertEquals("本行二维码", row(0, R.id.pay_type));
        assertEquals("+20.00元", row(1, R.id.text_pay_money));

        pay("1001", 1234, "1");
        // Posting the string "00" on the default EventBus makes home reload with no tap: 1234 fen
        // takes turnover from 148.50 to 160.84.
        EventBus.getDefault().post("00");
        awaitText(R.id.turnoverValue, "160.84");
        awaitRow(0, "+12.34元");
        assertEquals(3, transactions().getAdapter().getItemCount());
    }

    @Test
    public void shopChooserReloadsFiguresAndPaymentsPerShop() throws Exception {
        open("admin01");
        assertEquals("所有门店", text(R.id.shopName));
        // Tapping the shop bar opens the chooser as the application's latest PopupWindow; its
        // three entries start with the all-shops choice, as the return to 123.50 and three rows
        // below shows.
        tap(R.id.relatice_shop);
        ListView shops = popup().getContentView().findViewById(R.id.listview_bg);
        assertEquals(3, shops.getAdapter().getCount());
        assertEquals("示例餐饮二分店", shops.getAdapter().getItem(2));
        // Choosing item 2 narrows both the figures and the rows to that shop: 88.00 turnover and
        // two rows, newest first.
        shadowOf(shops).performItemClick(2);
        assertEquals("示例餐饮二分店", text(R.id.shopName));
        awaitText(R.id.turnoverValue, "88.00");
        StandIns.await(() -> transactions().getAdapter().getItemCount() == 2);
        assertEquals("+88.00元", row(0, R.id.text_pay_money));
        assertEquals("+23.00元", row(1, R.id.text_pay_money));

        tap(R.id.relatice_shop);
        shadowOf((ListView) popup().getContentView().findViewById(R.id.listview_bg)).performItemClick(0);
        awaitText(R.id.turnoverValue, "123.50");
        StandIns.await(() -> transactions().getAdapter().getItemCount() == 3);
    }

    @Test
    public void advertBannerShowsTheServersAdverts() throws Exception {
        open("admin01");
        Banner<Ad, ?> banner = main.findViewById(R.id.banner);
        // The banner fills asynchronously, so the test polls until it holds the server's two
        // adverts, in the server's order.
        StandIns.await(() -> banner.getRealCount() == 2);
        assertEquals("/images/ad/ad1.png", ((Ad) banner.getAdapter().getData(0)).getImagUrl());
        assertEquals("/images/ad/ad2.png", ((Ad) banner.getAdapter().getData(1)).getImagUrl());
    }

    @Test
    public void noticesShowAndTheRedDotGoesOnceTheNoticeListIsRead() throws Exception {
        open("admin01");
        RecyclerView notices = main.findViewById(R.id.rv_notices);
        // The adapter is null until the notices arrive, so it is checked before its count.
        StandIns.await(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 2);
        assertEquals("系统升级通知", childText(notices, 0, R.id.content));
        assertEquals("30分钟前", childText(notices, 0, R.id.time));
        ImageView dot = main.findViewById(R.id.isredread);
        // A drawable on the dot marks notices this account has not read.
        StandIns.await(() -> dot.getDrawable() != null);

        tap(R.id.to_announcement);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsCenterActivity.class.getName(), next.getComponent().getClassName());
        // The message centre is asked to open on page "2", its system-notice tab.
        assertEquals("2", next.getStringExtra("pager"));
        // Home is paused and stopped as if covered by the message centre, so the later restart and
        // resume run its return path.
        controller.pause().stop();
        ActivityController<NewsCenterActivity> news = Robolectric.buildActivity(NewsCenterActivity.class, next).setup();
        // The message centre must show its ten-row system list before home is brought back.
        StandIns.await(() -> systemNoticesShown(news.get().getWindow().getDecorView()));
        news.pause().stop().destroy();

        controller.restart().resume();
        // Home asks the server again a second after it resumes, so the clock is moved on a second
        // before waiting for the dot to clear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StandIns.await(() -> dot.getDrawable() == null);
    }

    @Test
    public void shortcutsOpenScanShowQrCodeAndDeviceManagementForAShopManager() throws Exception {
        open("shop01");
        // Location access is granted before any tap; each tap is then checked by the class of the
        // activity it starts, read from the shadow's queue of started intents.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        tap(R.id.ll_scan);
        assertEquals("com.welbera.arcu2b.pay.scan.ScanActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.ll_barcode);
        assertEquals("com.welbera.arcu2b.pay.barcode.BarcodeActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.ll_deviceManage);
        assertEquals("com.welbera.arcu2b.device.DeviceManageActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void functionTilesOpenTheirH5PagesInJsActivity() throws Exception {
        open("admin01");
        RecyclerView tiles = main.findViewById(R.id.rv_functions);
        // Routes and tile names are in the same order; each tile's URL is the H5 base from the
        // arcu2b.h5 system property plus its route.
        String[] routes = {"/transaction", "/riskRecords", "/shop"};
        for (int i = 0; i < routes.length; i++) {
            assertEquals(new String[]{"交易查询", "风控记录", "门店管理"}[i], childText(tiles, i, R.id.name));
            tap(child(tiles, i));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("com.welbera.arcu2b.h5.JsActivity", next.getComponent().getClassName());
            assertEquals(System.getProperty("arcu2b.h5") + routes[i], next.getStringExtra("Weburl"));
        }
    }

    @Test
    public void tipsPopupOpensAndCloses() throws Exception {
        open("admin01");
        tap(R.id.tipsButton);
        PopupWindow tips = popup();
        assertTrue(tips.isShowing());
        assertNotNull(tips.getContentView().findViewById(R.id.text_title));
        // While the tips show, the window is dimmed to alpha 0.7; closing them through text_iss
        // restores 1.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0.001f);
        tap(tips.getContentView().findViewById(R.id.text_iss));
        assertTrue(!tips.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);
    }

    // ------------------------------------------------------------------ helpers

    private void open(String account) throws Exception {
        // Signing in first makes MainActivity start as a signed-in session.
        StandIns.signIn(account, "Pass@1234");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Drains every intent queued during setup, so later getNextStartedActivity calls return
        // only what the test's own taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in screen's start of the main screen
        }
        // Home counts as loaded once the turnover text is non-empty and the payment list has an
        // adapter with at least one row; the null check comes first.
        StandIns.await(() -> text(R.id.turnoverValue).length() > 0 && transactions().getAdapter() != null
                && transactions().getAdapter().getItemCount() > 0);
    }

    private void pay(String shopId, int fen, String channelType) throws Exception {
        // fen is the amount in hundredths of a yuan, so 1234 becomes 12.34 on screen.
        StandIns.get("/standin/pay?shopId=" + shopId + "&amount=" + fen + "&channelType=" + channelType, "outTradeNo");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void awaitText(int id, String expected) {
        // The text is read afresh on each poll, since the view is updated on the main thread when
        // data arrives.
        StandIns.await(() -> expected.equals(text(id)));
    }

    private RecyclerView transactions() {
        return main.findViewById(R.id.rvTransactions);
    }

    private String row(int position, int id) {
        return childText(transactions(), position, id);
    }

    static View child(RecyclerView rv, int position) {
        // An exact 1080 by 2000 px measure and layout give the list a size, so its layout manager
        // binds rows; findViewByPosition returns null for a position outside that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static String childText(RecyclerView rv, int position, int id) {
        return ((TextView) child(rv, position).findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // This is the latest popup of the whole application, so a popup opened from any activity
        // counts.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The message centre's system tab lists the first page (ten) of the server's notices. */
    private static boolean systemNoticesShown(View v) {
        // A depth-first search of the view tree; a news_list holding other than ten items ends its
        // branch with false.
        if (v instanceof RecyclerView && v.getId() == R.id.news_list) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            return a != null && a.getItemCount() == 10;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (systemNoticesShown(((android.view.ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private void awaitRow(int position, String money) {
        // The count is checked first, so row never asks for a position the adapter does not yet
        // hold.
        StandIns.await(() -> transactions().getAdapter().getItemCount() > position && money.equals(row(position, R.id.text_pay_money)));
    }

    /**
     * A pull on the page: the layout starts its spinner and, when the spinner's animation ends,
     * calls its OnRefreshListener. Robolectric draws no frames to end that animation, so the
     * listener is called as the layout would.
     */
    private static void pullDown(SwipeRefreshLayout swipe) {
        // The spinner is shown first, then the layout's private mListener is read by reflection,
        // since SwipeRefreshLayout offers no getter; this relies on home having set one.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** A person's taps are more than the app's 500 ms double-tap guard apart. */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(510);
        v.performClick();
        // Idling the main looper runs whatever the click posted before the test reads any view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void tap(int id) throws InterruptedException {
        tap(main.findViewById(id));
    }
}
