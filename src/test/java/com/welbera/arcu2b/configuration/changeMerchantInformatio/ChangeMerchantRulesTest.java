/*
 * Works admin01's change-merchant screen through its ID-card and contact rules. Both existing
 * ID-card pictures are removed first. pickIdCard then taps the ID-card tile and answers the
 * gallery with one file, so successive picks fill the front and then the back. submit fills the
 * contact fields, taps submit and waits for the expected message. The server record must stay
 * untouched until the valid submit, after which both uploaded files must be stored byte for byte.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The change screen's rules: ID-card picks fill the front and then the back, a picture the server
 * refuses is reported and can be picked again, and the contact is checked before anything is sent.
 */
public class ChangeMerchantRulesTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set once the change screen is open; pickIdCard and submit both act on it.
     */
    private ChangeMerchantInformatioActivity change;

    private File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding Random with the size gives each file the same random bytes on every run; the
        // content is not an encoded image.
        new Random(size).nextBytes(bytes);
        return Files.write(folder.newFile(name).toPath(), bytes).toFile();
    }

    /** Taps the ID-card tile and the gallery delivers `picture`. */
    private void pickIdCard(File picture) {
        ProfileTab.tap(change.findViewById(R.id.relayout_uploadperson));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        // The result answers the latest request the tile started.
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    private void submit(String name, String phone, String expectedMessage) {
        ((EditText) change.findViewById(R.id.editUserName)).setText(name);
        ((EditText) change.findViewById(R.id.editUserTelephone)).setText(phone);
        ProfileTab.tap(change.findViewById(R.id.uploadInformation));
        ProfileTab.awaitMessage(expectedMessage);
    }

    private static void assertStored(File picture, String path) throws Exception {
        try (InputStream stored = new URL(StandIns.server.baseUrl() + path).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.readAllBytes());
        }
    }

    @Test
    public void idCardFrontThenBackRefusedPictureAndContactChecks() throws Exception {
        MerchantInformationActivity info = ProfileTab.tapTo(ProfileTab.open("admin01"),
                R.id.relativelayout_information_management, MerchantInformationActivity.class);
        StandIns.await(() -> ((TextView) info.findViewById(R.id.shopName)).length() > 0);
        change = ProfileTab.tapTo(info, R.id.imagehange, ChangeMerchantInformatioActivity.class);
        // Removing both existing ID-card pictures empties the front and back slots, so the picks
        // below fill the front first.
        ProfileTab.tap(change.findViewById(R.id.decertPositive));
        ProfileTab.tap(change.findViewById(R.id.decertSide));
        ImageView front = change.findViewById(R.id.certPositive);

        // 5 * 1024 * 1024 + 1 is 5,242,881 bytes, one byte over 5 MiB, so the upload is refused
        // with the 5M message.
        pickIdCard(file("huge.jpg", 5 * 1024 * 1024 + 1));
        ProfileTab.awaitMessage("上传失败：图片不能超过5M");
        assertNull(front.getDrawable());
        File frontPicture = file("front.jpg", 2048);
        File backPicture = file("back.jpg", 3072);
        pickIdCard(frontPicture);                          // the refused one is picked again
        // The front counts as shown once its layout width becomes positive.
        StandIns.await(() -> front.getLayoutParams().width > 0);   // the front is shown once uploaded
        pickIdCard(backPicture);
        // with both sides uploaded, the ID-card tile folds away
        StandIns.await(() -> change.findViewById(R.id.relayout_uploadperson).getLayoutParams().width == 0);

        // An empty name gets the generic message. A 10-digit number, and an 11-digit number
        // starting with 2, are both refused as bad phone numbers.
        submit("", "13700000007", "请输入正确的信息");
        submit("吴经理", "1370000000", "请输入正确的手机号码");
        submit("吴经理", "23700000007", "请输入正确的手机号码");
        JsonObject m = ChangeMerchantInformationTest.merchantOnServer("898340100000001");
        // certPositive still holds the old path after three refused submits, which shows none of
        // them reached the server.
        assertEquals("/images/cert/898340100000001_front.png", m.get("certPositive").getAsString());   // nothing sent yet

        submit("吴经理", "13700000007", "商户信息修改成功");
        // After the valid submit, the front and back paths in the record must serve exactly the
        // bytes of the files picked for them.
        assertStored(frontPicture, m.get("certPositive").getAsString());
        assertStored(backPicture, m.get("certSide").getAsString());
    }
}
