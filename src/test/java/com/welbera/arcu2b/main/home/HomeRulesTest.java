/*
 * Checks the home tab's rules for different accounts: amount formatting, transaction rows, which
 * shortcuts each role may use, and which shop's figures a shop manager sees. Each test resets the
 * server and signs in through open, which also waits for the home figures and rows to load. A test
 * may then add payments on the server and post the string 00 on EventBus so the tab loads again.
 * Taps go through HomeTest.tap, and refusals are read from the latest popup's message view.
 */
package com.welbera.arcu2b.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's rules: amount formatting, who may use which shortcut, and whose shops' figures show. */
public class HomeRulesTest extends AppTest {

    /**
     * Set by open. Every helper that reads views uses it, so open must run first in each test.
     */
    private MainActivity main;

    @Before
    public void freshServer() throws Exception {
        // Payments a test adds would otherwise change the totals another test expects.
        StandIns.server.reset();
    }

    @Test
    public void amountsAreGroupedInYuanWithTwoDecimalsAndRowsLabelledByChannel() throws Exception {
        open("admin01");
        // Amounts are in fen, so 123456789 fen is 1,234,567.89 yuan.
        pay("1002", 123456789, "4");
        pay("1001", 100, "9");   // a channel the app does not know: left out of the latest rows
        // Posting 00 makes the home tab fetch its figures and rows again, which the awaits below
        // wait for.
        EventBus.getDefault().post("00");
        StandIns.await(() -> text(R.id.turnoverValue).equals("1,234,692.39"));
        assertEquals("1,234,704.39元", text(R.id.receiptAmount));
        // Row amounts are signed and not grouped, so the 123456789 fen payment reads +1234567.89元,
        // and channel type 4 is labelled as a bank card transaction.
        StandIns.await(() -> text(R.id.receiptNumber).equals("5笔") && row(0, R.id.text_pay_money).equals("+1234567.89元"));
        assertEquals("银行卡交易", row(0, R.id.pay_type));
        assertEquals("-12.00元", row(1, R.id.text_pay_money));
        assertEquals(2, transactions().getAdapter().getItemCount());
    }

    @Test
    public void merchantAdminMayNotCollectButManagesDevices() throws Exception {
        open("admin01");
        grantLocation();
        // A merchant admin is refused both collection shortcuts with the same banner even with
        // location granted, and no activity starts.
        for (int shortcut : new int[]{R.id.ll_scan, R.id.ll_barcode}) {
            tap(shortcut);
            assertEquals(main.getString(R.string.infourmation_permissions), message());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        tap(R.id.ll_deviceManage);
        assertEquals("com.welbera.arcu2b.device.DeviceManageActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashierCollectsOnceLocationIsGrantedButSeesNoDevicesNorRiskRecords() throws Exception {
        open("cashier01");
        tap(R.id.ll_deviceManage);
        assertEquals("收银员无查看权限", message());
        RecyclerView tiles = main.findViewById(R.id.rv_functions);
        // The second function tile is refused for a cashier with its own banner and starts
        // nothing.
        tap(HomeTest.child(tiles, 1));
        assertEquals(main.getString(R.string.waruning_see), message());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(R.id.ll_scan);
        // Without location permission, scanning asks for it and shows a banner instead of starting
        // the scanner.
        assertEquals("请打开位置信息访问权限", message());
        // The request's code and permissions are replayed into onRequestPermissionsResult with
        // both granted, as happens after the user allows them. They are also granted on the
        // shadow, so any check made afterwards sees them.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        grantLocation();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The scanner is started through the main looper after the result, so the looper is idled
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.welbera.arcu2b.pay.scan.ScanActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopWithoutTheCollectionProductMayNotCollect() throws Exception {
        open("multi01b");
        grantLocation();
        tap(R.id.ll_barcode);
        assertEquals(main.getString(R.string.not_open_Arcu2b), message());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shopManagerSeesOnlyHisShopWithoutTheChooser() throws Exception {
        open("shop01");
        assertEquals("示例餐饮总店", text(R.id.shopName));
        // For a shop manager the shop name is disabled and the chooser icon is gone, so the shop
        // cannot be changed.
        assertFalse(main.findViewById(R.id.shopName).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.ic_view1).getVisibility());
        assertEquals("35.50", text(R.id.turnoverValue));

        // Only the 1001 payment counts toward the total: 35.50 plus 1.00 gives 36.50, while the
        // 50.00 paid in shop 1002 never shows.
        pay("1002", 5000, "1");
        pay("1001", 100, "2");
        EventBus.getDefault().post("00");
        StandIns.await(() -> text(R.id.turnoverValue).equals("36.50") && row(0, R.id.text_pay_money).equals("+1.00元"));
        assertEquals("-12.00元", row(1, R.id.text_pay_money));
    }

    // ------------------------------------------------------------------ helpers

    private void open(String account) throws Exception {
        StandIns.signIn(account, "Pass@1234");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every queued started intent, so later checks of getNextStartedActivity see only
        // what the test's own taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in screen's start of the main screen
        }
        // Waits for the turnover text and at least one transaction row, so every test begins with
        // the home data loaded.
        StandIns.await(() -> text(R.id.turnoverValue).length() > 0 && transactions().getAdapter() != null
                && transactions().getAdapter().getItemCount() > 0);
    }

    private void grantLocation() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void pay(String shopId, int fen, String channelType) throws Exception {
        // Creates a payment on the server with the amount in fen. The outTradeNo it returns is not
        // used.
        StandIns.get("/standin/pay?shopId=" + shopId + "&amount=" + fen + "&channelType=" + channelType, "outTradeNo");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private RecyclerView transactions() {
        return main.findViewById(R.id.rvTransactions);
    }

    private String row(int position, int id) {
        // Returns an empty string for a row that does not exist yet, so an await keeps polling
        // instead of failing.
        return transactions().getAdapter().getItemCount() <= position ? "" : HomeTest.childText(transactions(), position, id);
    }

    private static String message() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView shown = p == null ? null : p.getContentView().findViewById(R.id.tv_message);
        // Returns an empty string rather than null when no banner is shown, so callers compare
        // text without a null check.
        return shown == null ? "" : shown.getText().toString();
    }

    private void tap(int id) throws InterruptedException {
        tap(main.findViewById(id));
    }

    private static void tap(View v) throws InterruptedException {
        HomeTest.tap(v);
    }
}
