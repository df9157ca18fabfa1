package com.welbera.arcu2b.pay.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** 出示收款码: amount → QR code from /qrcodePay (1102) → the customer pays it → result (polled with 1104). */
public class CollectByQrTest extends AppTest {

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /** The server's payment notice also reaches the cashier's app, whose home screen behind reloads its receipts. */
    @Test
    public void customerPaysTheShownCodeAndTheResultShowsTheAmount() throws Exception {
        StandIns.await(() -> MyApplication.xwRegId != null);   // the push id the app signs in with
        Activity barcode = openCollecting(R.id.ll_barcode, BarcodeActivity.class);
        TextView receipts = OPEN.get(0).get().findViewById(R.id.receiptNumber);
        StandIns.await(() -> receipts.getText().length() > 0);
        int before = Integer.parseInt(receipts.getText().toString().replace("笔", ""));
        String order = showCode(barcode, "12.5");
        StandIns.get("/standin/pay?outTradeNo=" + order, "transStatus");

        StandIns.await(() -> at(barcode) == R.id.payResultFragment);
        assertEquals("收款成功", text(barcode, R.id.tv_result));
        assertEquals("¥12.50", text(barcode, R.id.amount));
        assertEquals("微信", text(barcode, R.id.payModeValue));
        assertEquals(order, text(barcode, R.id.orderNoValue));
        assertEquals("02", StandIns.get("/standin/qr/" + order, "transStatus"));
        assertEquals("1250", StandIns.get("/standin/qr/" + order, "transAmount"));
        StandIns.await(() -> receipts.getText().toString().equals((before + 1) + "笔"));
    }

    @Test
    public void refreshedCodeReplacesTheOldOneAndAFailedPaymentShowsWhy() throws Exception {
        Activity barcode = openCollecting(R.id.ll_barcode, BarcodeActivity.class);
        String first = showCode(barcode, "3");
        barcode.findViewById(R.id.refreshButton).performClick();
        ImageView qr = barcode.findViewById(R.id.barcode);
        StandIns.await(() -> !first.equals(orderOf(qr)));
        String second = orderOf(qr);
        StandIns.get("/standin/pay?outTradeNo=" + second + "&result=fail", "transStatus");

        StandIns.await(() -> at(barcode) == R.id.payResultFragment);
        assertEquals("收款失败", text(barcode, R.id.tv_result));
        assertEquals("交易失败", text(barcode, R.id.failureCause));
        assertEquals(View.GONE, barcode.findViewById(R.id.amount).getVisibility());
        assertEquals(second, text(barcode, R.id.orderNoValue));
        assertEquals("01", StandIns.get("/standin/qr/" + first, "transStatus"));
    }

    @Test
    public void expiredCodeSaysSoAndItsClosedOrderIsReported() throws Exception {
        Activity barcode = openCollecting(R.id.ll_barcode, BarcodeActivity.class);
        showCode(barcode, "5");
        Thread.sleep(50_000); // the code lives 60 s, counted down on a thread of its own in real time
        StandIns.await(() -> text(barcode, R.id.countdown).equals("二维码已失效，请点击刷新"));
        StandIns.await(() -> at(barcode) == R.id.transStatusDialogFragment);
        assertEquals("交易状态：04\n交易关闭", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Screens left open would go on polling with this test's session into the next test. */
    @After
    public void closeScreens() {
        OPEN.forEach(ActivityController::destroy);
        OPEN.clear();
    }

    /** Signs in as cashier01, grants location, and taps a collecting shortcut on the home screen (OPEN's first). */
    public static <T extends Activity> T openCollecting(int shortcut, Class<T> screen) throws Exception {
        StandIns.signIn("cashier01", "Pass@1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        OPEN.add(home);
        MainActivity main = home.get();
        ShadowLooper.idleMainLooper();
        main.findViewById(shortcut).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, next).setup();
        OPEN.add(opened);
        return opened.get();
    }

    /** Types the amount, confirms, gives the device's GPS fix and returns the order the shown QR code names. */
    public static String showCode(Activity barcode, String amount) throws Exception {
        ((EditText) barcode.findViewById(R.id.et_dues)).setText(amount);
        barcode.findViewById(R.id.btn_confirm).performClick();
        giveDeviceFix();
        ImageView qr = barcode.findViewById(R.id.barcode);
        StandIns.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        return orderOf(qr);
    }

    /** What the customer's phone reads from the shown code: the order it names. */
    static String orderOf(ImageView qr) {
        String url = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * The GPS fix of a device that has been up a few seconds (AMap's client holds back GPS fixes for
     * its 2 s interval after boot), with the satellites extra real receivers give (without it AMap
     * takes the fix for a mock).
     */
    public static void giveDeviceFix() {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        StandIns.await(() -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.8206);
        fix.setLongitude(117.2272);
        fix.setAltitude(30);
        fix.setSpeed(0.5f);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        shadowOf(lm).simulateLocation(fix);
    }

    static String decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (ReaderException e) {
            throw new AssertionError("the shown code can't be read", e);
        }
    }

    public static int at(Activity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return nav.getCurrentDestination().getId();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
