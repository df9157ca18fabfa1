/*
 * Drives the receipt preview that an H5 page opens through the bridge handler gotoPDFPreviewPage.
 * The preview is fetched, saved under Download/ARCU2B and handed to PDFView. Save copies it to
 * Download under the transaction time. One test grants storage access up front. The other
 * withholds it, so the preview asks first and keeps a copy already on disk. The preview helper
 * builds the intent that PdfFileActivity is started with.
 */
package com.welbera.arcu2b.main.pdffile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.h5.JsActivity;
import com.welbera.arcu2b.h5.JsActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.DWebView;

/**
 * The receipt preview an H5 page opens through the bridge. PDFView draws with pdfium's native
 * library, which only Android has: here PDFView.load fails on its decoding thread (PDFView logs
 * "load pdf error") and everything before the drawing runs.
 */
public class PdfFileActivityTest extends AppTest {

    @Test
    public void receiptIsFetchedSavedHandedToThePreviewAndCopiedToDownloads() throws Exception {
        // JsActivityTest opens JsActivity on the transaction query page, whose bridge starts the
        // preview.
        JsActivity js = JsActivityTest.openTransactionQuery().get();
        // the device: storage mounted, its Download folder present (its file system ignores case), access granted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File downloads = new File(Environment.getExternalStorageDirectory(), "download");
        downloads.mkdirs();
        shadowOf(js.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        String when = LocalDate.now() + " 08:05:11";   // seeded receipt MPT0001000000000001
        PdfFileActivity pdf = Robolectric.buildActivity(PdfFileActivity.class, preview(js, when)).setup().get();

        // The file is named after the order id without its leading MPT: MPT0001000000000001 gives
        // 0001000000000001.pdf, under ARCU2B in the Download folder.
        File saved = new File(downloads, "ARCU2B/0001000000000001.pdf");
        View save = pdf.findViewById(R.id.uploadInformation);
        // Saving happens off the main thread, so the test polls until the file exists.
        StandIns.await(saved::exists);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // handed to PDFView 800 ms after saving
        // An enabled pdfView is the sign that the file was handed over.
        StandIns.await(() -> pdf.findViewById(R.id.pdfView).isEnabled());
        String receipt = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.US_ASCII);
        // The assertion message is the receipt text: it must start with %PDF and carry the order
        // line.
        assertTrue(receipt, receipt.startsWith("%PDF") && receipt.contains("Order: MPT0001000000000001"));
        assertEquals(View.VISIBLE, save.getVisibility());
        // The preview stays open after the load fails.
        assertFalse(pdf.isFinishing());

        save.performClick();
        // The copy is named after the transaction time with colons as dots, so 08:05:11 becomes
        // 08.05.11; the toast shows the copy's path.
        File copy = new File(downloads, when.replace(':', '.') + ".pdf");
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(copy.toString(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageAccessThePreviewAsksFirstAndKeepsTheReceiptItShows() throws Exception {
        JsActivity js = JsActivityTest.openTransactionQuery().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(Environment.getExternalStorageDirectory(), "download/ARCU2B/0001000000000001.pdf");
        cached.getParentFile().mkdirs();
        // A file already at the saved path plays an earlier visit's copy.
        Files.write(cached.toPath(), "an earlier visit's copy".getBytes(StandardCharsets.US_ASCII));
        PdfFileActivity pdf = Robolectric.buildActivity(PdfFileActivity.class, preview(js, LocalDate.now() + " 08:05:11")).setup().get();
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Without access, the preview's only request is WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{write}, shadowOf(pdf).getLastRequestedPermission().requestedPermissions);

        shadowOf(js.getApplication()).grantPermissions(write);
        // The answer is delivered by hand with request code 100, as the system would after the
        // user grants it.
        pdf.onRequestPermissionsResult(100, new String[]{write}, new int[]{PackageManager.PERMISSION_GRANTED});
        StandIns.await(() -> {
            // Each poll moves the clock on 100 ms, so the 800 ms hand-off delay passes during the
            // wait.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return pdf.findViewById(R.id.pdfView).isEnabled();
        });
        assertTrue(cached.exists());   // the receipt shown is still there to save
    }

    /** The transaction page's receipt button for the seeded receipt MPT0001000000000001 at `when`. */
    private static Intent preview(JsActivity js, String when) throws InterruptedException {
        // Idling a second lets the page's earlier work finish; clearing the queue leaves only the
        // preview intent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(js).clearNextStartedActivities();
        Thread.sleep(510);   // the bridge's 500 ms double-tap guard counts from the tile's tap
        ((DWebView) js.findViewById(R.id.dwebview)).callHandlerFromJs("gotoPDFPreviewPage",
                "{\"params\":{\"outTradeId\":\"MPT0001000000000001\",\"transDateTime\":\"" + when + "\",\"transFlwType\":1}}", null);
        // The handler is called as the receipt button would call it, with outTradeId,
        // transDateTime and transFlwType 1 in params.
        Intent preview = shadowOf(js).getNextStartedActivity();
        assertEquals(PdfFileActivity.class.getName(), preview.getComponent().getClassName());
        return preview;
    }
}
