/*
 * Drives device management end to end: each test resets the server, signs in as admin01, opens the
 * screen from the home shortcut and acts on the device RecyclerView. Paging, refreshing and
 * searching use a simulated finger drag on the refresh layout and the search box; filters and the
 * shop picker are driven through their popups; binding, unbinding and adding are checked both on
 * screen and in the server's device records. After an add or a bind the screen finishes and starts
 * itself again, so those tests continue on the reopened screen.
 */
package com.welbera.arcu2b.device;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.main.MainActivity;
import com.welbera.arcu2b.pay.scan.amount.ToolbarCaptureActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Device management, opened from the home screen's device shortcut by the merchant's admin. */
public class DeviceManageTest extends AppTest {

    @Before
    public void seededServer() throws Exception {
        // Puts the server back to its seeded devices, so each test starts from the same three
        // devices whatever an earlier test added, bound or unbound.
        StandIns.server.reset();
    }

    @Test
    public void listPagesByPullUpToItsEndRefreshesByPullDownSearchesAndShowsTheEmptyState() throws Exception {
        // 23 added devices plus the 3 seeded ones make 26.
        StandIns.server.merchant().addDevices(devices("P", 23, "2024-02-01"));
        DeviceManageActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        // A page holds 20 devices, so the first load stops at 20 of 26.
        await(() -> list.getAdapter().getItemCount() == 20);

        pull(activity, -1);
        // Pulling up loads the remaining 6, giving 26.
        await(() -> list.getAdapter().getItemCount() == 26);
        pull(activity, -1);
        // A further pull finds nothing more and the footer shows its no-more text.
        assertEquals(activity.getString(R.string.srl_footer_nothing), footerText(activity));

        // A device created later than all others sorts to the top, since the list is newest first.
        StandIns.server.merchant().addDevices(devices("N", 1, "2025-01-01"));
        pull(activity, 1);
        // Only a pull-down refresh picks up the new device; it then appears at row 0.
        await(() -> "N00".equals(text(list, 0, R.id.deviceName)));

        EditText search = activity.findViewById(R.id.searchBox);
        // A part of a serial number narrows the list to the matching device.
        search.setText("SN1002");
        await(() -> list.getAdapter().getItemCount() == 1 && "SN1002B0002".equals(text(list, 0, R.id.snCodeValue)));
        search.setText("NOSUCH");
        await(() -> list.getAdapter().getItemCount() == 0);
        // When nothing matches, the no-data view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noData).getVisibility());
    }

    @Test
    public void unbindingAfterTheConfirmationRemovesTheRowAndTheServerUnbindsTheDeviceAndTheFiltersStillOpen() throws Exception {
        DeviceManageActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        // The seeded merchant has three devices.
        await(() -> list.getAdapter().getItemCount() == 3);
        choose(activity, R.id.relay_equipmentType, 3);       // 云音响(IOT)
        await(() -> list.getAdapter().getItemCount() == 2 && row(list, "SN1001A0001") != null);

        Button unbind = row(list, "SN1001A0001").findViewById(R.id.unbindButton);
        assertEquals("解除绑定", unbind.getText().toString());
        unbind.performClick();
        // Unbinding needs a confirmation in a popup; clicking text_confin confirms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_confin).performClick();

        await(() -> list.getAdapter().getItemCount() == 1);
        // The server's device record now holds status 1.
        assertEquals("1", StandIns.get("/standin/device?sn=SN1001A0001", "deviceStatus"));
        choose(activity, R.id.relay_equipmentType, 0);       // the next tap on the header opens its filter
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void addingAScannedDeviceToThePickedShopRegistersItAndReloadsTheListAfterAFailedTrySaysWhy() throws Exception {
        DeviceManageActivity activity = openFromHome();
        await(() -> ((RecyclerView) activity.findViewById(R.id.rv_devices)).getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.addButton).performClick();
        // Runs posted work so the add form is showing before its fields are used.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.scanValue).performClick();
        // The scan field starts the capture screen for a result rather than a plain start.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ToolbarCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Hands the capture screen's result back, as a scan of this serial number would.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "SN9990D0004"));
        assertEquals("SN9990D0004", ((EditText) activity.findViewById(R.id.snCodeValue)).getText().toString());
        pickShop(activity, 1);
        ((EditText) activity.findViewById(R.id.noteValue)).setText("收银台二号音箱");
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored after the failing attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // With no network the first confirm fails and only shows why; the form stays filled for
        // the retry.
        activity.findViewById(R.id.confirm).performClick();
        ProfileTab.awaitMessage("网络未连接");               // a failed request says why
        shadowOf(network).setActiveNetworkInfo(online);
        activity.findViewById(R.id.confirm).performClick();

        // A successful add closes this screen and starts a new one, which holds the reloaded list.
        RecyclerView list = reopened(activity).findViewById(R.id.rv_devices);
        // Three seeded devices plus the added one make 4.
        await(() -> list.getAdapter().getItemCount() == 4 && row(list, "SN9990D0004") != null);
        assertEquals("示例餐饮二分店", ((TextView) row(list, "SN9990D0004").findViewById(R.id.shopValue)).getText().toString());
        // Shop 1002 is the one picked at index 1, and its name is shown on the row.
        assertEquals("1002", StandIns.get("/standin/device?sn=SN9990D0004", "shopId"));
        assertEquals("收银台二号音箱", StandIns.get("/standin/device?sn=SN9990D0004", "remark"));
    }

    @Test
    public void bindingAnUnboundDeviceFromItsRowBindsThatDeviceToThePickedShop() throws Exception {
        DeviceManageActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        await(() -> row(list, "SN1001C0003") != null);
        // The same button reads 绑定 for an unbound device and starts binding instead of unbinding.
        Button bind = row(list, "SN1001C0003").findViewById(R.id.unbindButton);
        assertEquals("绑定", bind.getText().toString());
        bind.performClick();
        // Binding opens the add form with the row's serial number filled in.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SN1001C0003", ((EditText) activity.findViewById(R.id.snCodeValue)).getText().toString());
        pickShop(activity, 1);
        activity.findViewById(R.id.confirm).performClick();

        RecyclerView reloaded = reopened(activity).findViewById(R.id.rv_devices);
        await(() -> row(reloaded, "SN1001C0003") != null);
        // After rebinding in the reopened screen, the row's button reads 解除绑定 again.
        assertEquals("解除绑定", ((Button) row(reloaded, "SN1001C0003").findViewById(R.id.unbindButton)).getText().toString());
        assertEquals("1002", StandIns.get("/standin/device?sn=SN1001C0003", "shopId"));
    }

    @Test
    public void filterPopupsNarrowTheListByTypeStatusAndShopAndTheirFirstEntryClearsThem() throws Exception {
        DeviceManageActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        await(() -> list.getAdapter().getItemCount() == 3);

        choose(activity, R.id.relay_equipmentType, 3);       // 云音响(IOT)
        // Type and state filters combine; the type filter alone leaves these two devices.
        await(() -> list.getAdapter().getItemCount() == 2 && row(list, "SN1001A0001") != null && row(list, "SN1001C0003") != null);
        choose(activity, R.id.relay_equipmentState, 2);      // 未绑定
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, "SN1001C0003") != null);
        choose(activity, R.id.relay_equipmentState, 1);      // 已绑定
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, "SN1001A0001") != null);
        choose(activity, R.id.relay_equipmentType, 0);
        await(() -> list.getAdapter().getItemCount() == 2);   // 已绑定 of every type, shown before the next filter is asked for
        choose(activity, R.id.relay_equipmentState, 0);
        // Entry 0 of each filter clears it, so clearing both gives all three back.
        await(() -> list.getAdapter().getItemCount() == 3);

        // The shop header gets its click listener only once the shop list has loaded.
        await(activity.findViewById(R.id.relay_equipmentShop)::hasOnClickListeners);
        choose(activity, R.id.relay_equipmentShop, 2);       // 所有门店, 示例餐饮总店, 示例餐饮二分店
        // Filtering by the second shop leaves its one device.
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, "SN1002B0002") != null);
        choose(activity, R.id.relay_equipmentShop, 0);
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void pagingEndsAtTheTotalOfWhatIsShownNowAfterASearchOrAFilter() throws Exception {
        StandIns.server.merchant().addDevices(devices("P", 23, "2024-02-01"));
        DeviceManageActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        await(() -> list.getAdapter().getItemCount() == 20);
        pull(activity, -1);
        await(() -> list.getAdapter().getItemCount() == 26);
        pull(activity, -1);
        assertEquals(activity.getString(R.string.srl_footer_nothing), footerText(activity));

        ((EditText) activity.findViewById(R.id.searchBox)).setText("SNP");
        await(() -> list.getAdapter().getItemCount() == 20);
        pull(activity, -1);
        // Paging now ends at 23, the total of the search, not at 26.
        await(() -> list.getAdapter().getItemCount() == 23);
        // Seeded devices stay out while the search is set.
        assertNull(row(list, "SN1001A0001"));

        // The type filter keeps the 23 and, once the search is cleared, adds SN1002B0002, giving
        // 24.
        choose(activity, R.id.relay_equipmentType, 1);       // 智能POS: the 23, and SN1002B0002 without the search
        await(() -> list.getAdapter().getItemCount() == 20);
        pull(activity, -1);                                   // so that the next first page shows as one
        await(() -> list.getAdapter().getItemCount() == 23);
        ((EditText) activity.findViewById(R.id.searchBox)).setText("");
        await(() -> list.getAdapter().getItemCount() == 20);
        pull(activity, -1);
        // With the search cleared, paging ends at 24, the total under the type filter alone.
        await(() -> list.getAdapter().getItemCount() == 24);
        pull(activity, -1);
        assertEquals(activity.getString(R.string.srl_footer_nothing), footerText(activity));
    }

    /** count POS devices of admin01's merchant in shop 1001, ids prefix00.., created on day (newest first). */
    private static String devices(String prefix, int count, String day) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // Minutes count down from 59, so device 0 is the newest: i = 0 gives 10:59:00, i = 22
            // gives 10:37:00; counts above 60 would give a negative minute.
            json.append(i == 0 ? "" : ",").append(String.format("{\"deviceId\":\"%s%02d\",\"deviceSn\":\"SN%s%02d\","
                    + "\"deviceType\":\"0\",\"deviceStatus\":\"0\",\"mchntId\":\"898340100000001\",\"shopId\":\"1001\","
                    + "\"createDatetime\":\"%s 10:%02d:00\"}", prefix, i, prefix, i, day, 59 - i));
        }
        return json.append("]").toString();
    }

    /**
     * Signs in, starts the home screen that sign-in asked for, taps the device shortcut and starts
     * the screen it asks for.
     */
    private static DeviceManageActivity openFromHome() throws Exception {
        StandIns.signIn("admin01", "Pass@1234");
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        View shortcut = main.findViewById(R.id.ll_deviceManage);
        // The shortcut gets its listener only after the home screen has loaded, so the click waits
        // for it.
        await(shortcut::hasOnClickListeners);
        shortcut.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails here if the shortcut started any other screen.
        assertEquals(DeviceManageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceManageActivity.class, next).setup().get();
    }

    /** Opens the filter popup under this header and taps its entry at position. */
    private static void choose(DeviceManageActivity activity, int header, int position) {
        // The filter list is a ListView in the latest popup window; Robolectric does not lay it
        // out, so populateItems creates its child views before one is clicked.
        activity.findViewById(header).performClick();
        ListView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.devices_listview_bg);
        shadowOf(entries).populateItems();
        entries.getChildAt(position).performClick();
        // Runs the reload that the choice posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String footerText(DeviceManageActivity activity) {
        // The footer title shows the paging state, such as the no-more text.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        return ((TextView) refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title)).getText().toString();
    }

    /** Taps the shop field and picks the shop at index in the options picker. */
    private static void pickShop(DeviceManageActivity activity, int index) {
        // The shop field opens a dialog; the picker list and submit button are found by their
        // tags.
        activity.findViewById(R.id.shopValue).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shadowOf((ListView) picker.findViewWithTag("pickerview_options")).performItemClick(index);
        picker.findViewWithTag("pickerview_submit").performClick();
    }

    /** After a successful add the screen closes and starts device management again: that new screen. */
    private static DeviceManageActivity reopened(DeviceManageActivity activity) {
        // Waits until the old screen is finishing, then builds the screen it started.
        await(activity::isFinishing);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceManageActivity.class.getName(), again.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceManageActivity.class, again).setup().get();
    }

    /** The row showing this serial number, scrolled into view; null if the list has none. */
    private static View row(RecyclerView list, String sn) {
        // RecyclerView binds only rows near the visible area, so each position is scrolled to and
        // laid out before its holder is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && sn.equals(((TextView) holder.itemView.findViewById(R.id.snCodeValue)).getText().toString())) {
                return holder.itemView;
            }
        }
        // No row has this serial number.
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the row at this position is not laid out.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** A finger drags the list down (direction 1: pull to refresh) or up (-1: pull up for more), then lets go. */
    private static void pull(DeviceManageActivity activity, int direction) {
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        // The drag works only from the list's edge: the top for refresh, the last row for loading
        // more.
        list.scrollToPosition(direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 20 moves of 20 px, one every 16 ms, so step 20 puts the finger 400 px from where it went
        // down.
        for (int step = 1; step <= 20; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + direction * step * 20, 0));
        }
        // The finger lifts at the full 400 px, which triggers the refresh or load.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + direction * 400, 0));
        // Gives the animation and the request two seconds of main-thread time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
