/*
 * Tests collecting by scanning the customer's pay code. The test keys an amount on ScanActivity's
 * own keypad and taps scan. scanned() then stands in for the capture screen by returning the pay
 * code as its result, and giveDeviceFix() supplies the location. customerConfirms() waits until
 * the server has the order for that code and has paid it. Finally the result screen and the
 * server's record of the order are checked.
 */
package com.welbera.arcu2b.pay.scan;

import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.at;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.giveDeviceFix;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.openCollecting;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.pay.scan.amount.ToolbarCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/** 扫码收款: amount on the app's keyboard → scan the customer's pay code → /qrcodePay (1101) → result. */
public class ScanToPayTest extends AppTest {

    /**
     * The same code is returned as the scan result and used to look up the order on the server.
     */
    static final String WECHAT_PAY_CODE = "134567890123456789";

    @Test
    public void customersPayCodeIsChargedTheKeyedAmountAndTheResultShowsIt() throws Exception {
        ScanActivity scan = openCollecting(R.id.ll_scan, ScanActivity.class);
        // The keys 2, 5, ., 5, +, 1 enter 25.5 + 1, which gives ¥26.50 on the result and 2650 in
        // the server's transAmount.
        for (int key : new int[] {R.id.key_2, R.id.key_5, R.id.key_dot, R.id.key_5, R.id.key_add, R.id.key_1}) {
            scan.findViewById(key).performClick();
        }
        scan.findViewById(R.id.key_scan).performClick();
        scanned(scan, WECHAT_PAY_CODE);
        // The fix is given only after the scan result is in.
        giveDeviceFix();
        customerConfirms(WECHAT_PAY_CODE);

        StandIns.await(() -> at(scan) == R.id.payResultFragment);
        assertEquals("收款成功", text(scan, R.id.tv_result));
        assertEquals("¥26.50", text(scan, R.id.amount));
        String order = text(scan, R.id.orderNoValue);
        assertEquals("02", StandIns.get("/standin/qr/" + order, "transStatus"));
        assertEquals("2650", StandIns.get("/standin/qr/" + order, "transAmount"));
        // The server records the order with transType 1101, the scan path, where the shown-code
        // path uses 1102.
        assertEquals("1101", StandIns.get("/standin/qr/" + order, "transType"));
    }

    /**
     * The capture screen was asked for and opens with its torch switch, and its camera read this
     * text (handed back as zxing-android-embedded's CaptureManager does).
     */
    static void scanned(Activity activity, String contents) {
        // This removes the pending start-for-result; reusing its intent in receiveResult lets the
        // result match the request.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ToolbarCaptureActivity.class.getName(), capture.getComponent().getClassName());
        ToolbarCaptureActivity camera = Robolectric.buildActivity(ToolbarCaptureActivity.class, capture).setup().get();
        camera.findViewById(R.id.iv_light).performClick();
        // Tapping the torch switch changes its label to 关闭手电筒, which shows the capture screen is
        // up.
        StandIns.await(() -> text(camera, R.id.switch_flashlight).equals("关闭手电筒"));
        // The result carries the scanned text and its format in the extras that zxing's
        // Intents.Scan defines.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents)
                        .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
    }

    /** The customer confirms on their phone once the order for their code has reached the server. */
    static void customerConfirms(String payCode) {
        StandIns.await(() -> {
            try {
                // An IOException means the server does not know the pay code yet, so the condition
                // is false and is checked again.
                return "02".equals(StandIns.get("/standin/pay?payCode=" + payCode, "transStatus"));
            } catch (IOException notYet) {
                return false;
            }
        });
    }
}
