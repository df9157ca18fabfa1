/*
 * Runs one full collection by shown code and checks the result screen's fields. The test shows a
 * code for 8.8 and has the server pay that order with channelType=2. It then opens the receipt
 * through the intent the result screen starts, builds that intent into PdfFileActivity, and waits
 * for the PDF to hold the order number. Finally it exits and checks that a new BarcodeActivity was
 * started.
 */
package com.welbera.arcu2b.pay.result;

import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.at;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.openCollecting;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.showCode;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.pdffile.PdfFileActivity;
import com.welbera.arcu2b.pay.barcode.BarcodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 支付结果: who collected and how, the receipt PDF, and back to collecting. */
public class PayResultTest extends AppTest {

    @Test
    public void resultShowsTheCollectionOpensItsReceiptAndGoesBackToCollecting() throws Exception {
        BarcodeActivity barcode = openCollecting(R.id.ll_barcode, BarcodeActivity.class);
        String order = showCode(barcode, "8.8");
        // channelType=2 makes the payment show as 支付宝 in payModeValue, where the default in
        // CollectByQrTest shows 微信.
        StandIns.get("/standin/pay?outTradeNo=" + order + "&channelType=2", "transStatus");
        StandIns.await(() -> at(barcode) == R.id.payResultFragment);
        // The amount typed as 8.8 is shown with two decimals as ¥8.80.
        assertEquals("¥8.80", text(barcode, R.id.duesValue));
        assertEquals("支付宝", text(barcode, R.id.payModeValue));
        assertEquals("王收银", text(barcode, R.id.cashierValue));
        assertEquals("示例餐饮总店", text(barcode, R.id.shopNameValue));

        barcode.findViewById(R.id.btn_particulars).performClick();
        Intent receipt = shadowOf(barcode).getNextStartedActivity();
        // The receipt screen gets the order through the "outTradeId" extra.
        assertEquals(order, receipt.getStringExtra("outTradeId"));
        // The device's shared storage, mounted, with its Download folder (case-insensitive on Android), access granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        shadowOf(barcode.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The PDF screen is built from the recorded intent, since Robolectric does not launch it.
        Robolectric.buildActivity(PdfFileActivity.class, receipt).setup();
        // The file name is characters 3 to 18 of the order number, 16 characters in all, followed
        // by .pdf.
        File pdf = new File(PdfFileActivity.filePath, order.substring(3, 19) + ".pdf");
        StandIns.await(() -> pdf.length() > 0);
        // ISO_8859_1 maps each byte to one character, so the binary PDF can be searched as text
        // without decoding errors.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("Order: " + order));

        barcode.findViewById(R.id.btn_exit).performClick();
        assertTrue(barcode.isFinishing());
        // Exit both finishes the result screen and starts a new BarcodeActivity for the next
        // collection.
        assertEquals(BarcodeActivity.class.getName(), shadowOf(barcode).getNextStartedActivity().getComponent().getClassName());
    }
}
