/*
 * Calls the JS bridge handlers of the H5 container the way the page does, through
 * DWebView.callHandlerFromJs, in an activity opened by JsActivityTest.openTransactionQuery.
 * Synchronous handlers return their JSON string directly. Asynchronous ones hand it to a callback,
 * and callAsync turns that callback into a blocking wait. The tests cover reading and refreshing
 * the signed-in user's token, closing the page, and sending the user to sign-in. They also cover
 * saving a server image into the public pictures folder with a media-scan broadcast, and picking a
 * gallery photo whose upload path comes back to the page.
 */
package com.welbera.arcu2b.h5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import wendu.dsbridge.DWebView;

/** The JS bridge as the H5 page calls it through DSBridge, in the H5 container opened from home. */
public class JsApiTest extends AppTest {

    /** Calls an asynchronous handler and waits for the value it hands back to the page. */
    private static JSONObject callAsync(DWebView web, String method, String json) throws Exception {
        // The callback may run on another thread, so its value is held in an AtomicReference. The
        // wait polls for non-null, so a handler that answers with null cannot be told apart from
        // one that has not answered yet.
        AtomicReference<Object> back = new AtomicReference<>();
        web.callHandlerFromJs(method, json, back::set);
        StandIns.await(() -> back.get() != null);
        // Parses through toString, so both a String answer and a JSONObject answer become the same
        // JSON object here.
        return new JSONObject(back.get().toString());
    }

    @Test
    public void pageReadsTheUserRefreshesTheTokenClosesItselfAndSendsToSignIn() throws Exception {
        JsActivity js = JsActivityTest.openTransactionQuery().get();
        DWebView web = js.findViewById(R.id.dwebview);
        // Read before any bridge call so the refreshed token can be checked against it.
        String oldToken = UserRepository.getInstance().getUser().getValue().getToken();

        // This handler takes no arguments, so null is passed as both argument and callback, and
        // its JSON string comes back as the return value.
        JSONObject info = new JSONObject((String) web.callHandlerFromJs("getLoginInfoFromH5", null, null));
        assertEquals(oldToken, info.getString("token"));
        assertEquals("1001", info.getString("storeId"));
        assertEquals("ST0003", info.getString("staffId"));
        assertEquals("cashier01", info.getString("loginName"));

        // The answer has status and value fields. The test expects status true with a different
        // token in value. Reading the login info again must then show that token, so the refresh
        // also updates the stored user.
        JSONObject refreshed = callAsync(web, "refreshTokenForH5", null);
        assertTrue(refreshed.getBoolean("status"));
        assertNotEquals(oldToken, refreshed.getString("value"));
        info = new JSONObject((String) web.callHandlerFromJs("getLoginInfoFromH5", null, null));
        assertEquals(refreshed.getString("value"), info.getString("token"));

        // Closing the page finishes the activity at once, with no wait needed.
        web.callHandlerFromJs("popToEntrancePage", null, null);
        assertTrue(js.isFinishing());

        // Clears the queue so the next started intent is the one gotoLoginPage starts.
        shadowOf(js).clearNextStartedActivities();
        web.callHandlerFromJs("gotoLoginPage", null, null);
        // Clearing the signed-in user happens asynchronously, so the test waits for it before
        // reading the started intent.
        StandIns.await(() -> UserRepository.getInstance().getUser().getValue() == null);
        Intent signIn = shadowOf(js).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra(LoginActivity.EXTRA_IS_UPDATE_USER, false));
    }

    @Test
    public void pageSavesTheShopsCollectionCodeFromTheServerIntoPictures() throws Exception {
        JsActivity js = JsActivityTest.openTransactionQuery().get();
        LocalUser user = UserRepository.getInstance().getUser().getValue();
        // The params carry the signed-in user's merchant code, shop id and staff id, along with
        // the QR code type.
        JSONObject saved = callAsync(js.findViewById(R.id.dwebview), "downloadImageFromH5", new JSONObject()
                .put("imageUrl", StandIns.server.baseUrl() + "/end/merchant/shop/downloadPreQrCode")
                .put("params", new JSONObject().put("mchntCd", user.getMchntCd()).put("qrCodeType", "1")
                        .put("shopId", user.getShopId()).put("staffId", user.getStaffId())).toString());
        // The whole answer is compared as text: status true, and a value that is the four-letter
        // string null, not JSON null.
        assertEquals("{\"status\":true,\"value\":\"null\"}", saved.toString());

        // Exactly one file must be in the picture folder under the public Pictures directory.
        File[] pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picture").listFiles();
        assertEquals(1, pictures.length);
        byte[] jpeg = Files.readAllBytes(pictures[0].toPath());
        // Checks for a JPEG by its first two bytes, 0xFF then 0xD8, and requires more than 1000
        // bytes, so an empty or short body fails.
        assertTrue(jpeg.length > 1000 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        // The media scanner broadcast must name the saved file's URI so the system gallery indexes
        // it.
        Intent scan = shadowOf(js.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertEquals(Uri.fromFile(pictures[0]), scan.getData());
    }

    @Test
    public void pagePicksAPhotoInTheGalleryAndGetsTheUploadedPath() throws Exception {
        JsActivity js = JsActivityTest.openTransactionQuery().get();
        // The gallery holds a single photo, so the picker will show two tiles: the camera tile and
        // this photo.
        File photo = DeviceGallery.withOnePhoto();
        shadowOf(js.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicReference<Object> back = new AtomicReference<>();
        shadowOf(js).clearNextStartedActivities();
        ((DWebView) js.findViewById(R.id.dwebview)).callHandlerFromJs("selectImageFromPhotoLibrary", "{\"imgCount\":1}", back::set);

        // The handler starts PictureSelectorActivity. The test builds that activity from the same
        // intent and drives its UI itself.
        Intent galleryIntent = shadowOf(js).getNextStartedActivity();
        ActivityController<PictureSelectorActivity> gallery = Robolectric.buildActivity(PictureSelectorActivity.class, galleryIntent).setup();
        RecyclerView grid = gallery.get().findViewById(com.luck.picture.lib.R.id.picture_recycler);
        StandIns.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);   // the camera tile, the photo
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is the photo, because position 0 is the camera tile. Ticking its check box
        // selects it, and the OK button then finishes the picker.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        gallery.get().findViewById(com.luck.picture.lib.R.id.picture_tv_ok).performClick();
        assertTrue(gallery.get().isFinishing());

        // After the picker finishes, the handler uploads the photo and only then answers through
        // the callback, so the answer is awaited.
        StandIns.await(() -> back.get() != null);
        JSONObject uploaded = new JSONObject(back.get().toString());
        assertTrue(uploaded.toString(), uploaded.getBoolean("status"));
        // For the single image asked for, the server path sits under key 1 of the value object.
        String path = uploaded.getJSONObject("value").getString("1");
        // Downloading that path and comparing bytes proves the server holds the photo unchanged.
        try (InputStream onServer = new URL(StandIns.server.baseUrl() + path).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), onServer.readAllBytes());
        }
    }
}
