/*
 * Has admin01 replace the merchant's licence picture, contact name, contact phone and refund
 * check, then reads the merchant record from the server to confirm each change. galleryPicture
 * writes a real PNG into a temporary folder. pick answers the gallery request the screen started
 * with that file, packed the way PictureSelector packs a result. merchantOnServer looks up the
 * server's merchants map by merchant code and is reused by ChangeMerchantRulesTest.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.configuration.merchantInformation.MerchantInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 修改商户信息: pick a picture, upload it, change the contact and refund check, submit. */
public class ChangeMerchantInformationTest extends AppTest {

    /**
     * TemporaryFolder deletes the written picture files after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A picture in the device's gallery. */
    private File galleryPicture() throws Exception {
        File f = folder.newFile("licence.png");
        // A 64 by 48 bitmap filled with one opaque colour and written as PNG, so the file holds an
        // image the screen can decode and show.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The gallery's part: the picked file, delivered as PictureSelector delivers it. */
    private static void pick(Activity screen, File picture) {
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        // A non-null result from resolveActivity means some declared activity handles the gallery
        // intent.
        assertNotNull("the gallery is declared", screen.getPackageManager().resolveActivity(gallery.intent, 0));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        // The result goes back against the intent the screen started, wrapping one LocalMedia
        // whose path and real path both point at the file.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    static JsonObject merchantOnServer(String mchntCd) {
        Map<String, JsonObject> merchants = ReflectionHelpers.getField(StandIns.server.merchant(), "merchants");
        // Returns null for a merchant code the map does not hold.
        return merchants.get(mchntCd);
    }

    @Test
    public void adminReplacesTheLicenceAndContactAndTheServerKeepsThem() throws Exception {
        MerchantInformationActivity info = ProfileTab.tapTo(ProfileTab.open("admin01"),
                R.id.relativelayout_information_management, MerchantInformationActivity.class);
        // shopName is filled only after the information screen loads, and the test waits for it
        // before going on.
        StandIns.await(() -> ((TextView) info.findViewById(R.id.shopName)).length() > 0);
        ChangeMerchantInformatioActivity change = ProfileTab.tapTo(info, R.id.imagehange, ChangeMerchantInformatioActivity.class);
        assertEquals("张经理", ((EditText) change.findViewById(R.id.editUserName)).getText().toString());

        File picture = galleryPicture();
        StandIns.server.merchant().expireTokens(null);                  // the upload, like the submit, renews it
        ProfileTab.tap(change.findViewById(R.id.demchntCertPic));       // drop the old licence picture
        ProfileTab.tap(change.findViewById(R.id.relayout_upload));
        pick(change, picture);
        ImageView licence = change.findViewById(R.id.mchntCertPic);
        StandIns.await(() -> licence.getDrawable() != null);            // uploaded, and shown from the file

        ((EditText) change.findViewById(R.id.editUserName)).setText("吴经理");
        ((EditText) change.findViewById(R.id.editUserTelephone)).setText("13700000007");
        ProfileTab.tap(change.findViewById(R.id.sp_dropdown));
        // Choosing item_refunck1 in the dropdown popup makes the field read 手机号验证, and the server
        // stores it as refundCheck 1.
        ProfileTab.tap(ProfileTab.popup().getContentView().findViewById(R.id.item_refunck1));
        assertEquals("手机号验证", ((TextView) change.findViewById(R.id.sp_dropdown)).getText().toString());
        ProfileTab.tap(change.findViewById(R.id.uploadInformation));
        ProfileTab.awaitMessage("商户信息修改成功");

        JsonObject m = merchantOnServer("898340100000001");
        assertEquals("吴经理", m.get("mchntAdminName").getAsString());
        assertEquals("13700000007", m.get("mchntAdminPhone").getAsString());
        assertEquals("1", m.get("refundCheck").getAsString());
        // The ID-card front was not touched here, so certPositive keeps the path the server
        // already had.
        assertEquals("/images/cert/898340100000001_front.png", m.get("certPositive").getAsString());
        // The licence is fetched from the server by its stored path, and its bytes must equal the
        // picked file's bytes exactly.
        try (InputStream stored = new URL(StandIns.server.baseUrl() + m.get("mchntCertPic").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.readAllBytes());
        }
    }
}
