/*
 * Opens the WeChat and Alipay certification guides from the profile tab, both as PayMentActivity
 * with different content. For the WeChat guide it checks the title and text, that the steps link
 * opens an H5Activity at the WeChat help page, and that saving the picture writes a JPEG into the
 * gallery. For the Alipay guide it checks the title and that the link text shows the Alipay guide
 * address.
 */
package com.welbera.arcu2b.configuration.wechat_authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.provider.MediaStore;
import android.widget.TextView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.configuration.financialervice.H5Activity;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

/** 微信/支付宝认证指引: the guide, its link to the detailed steps, and saving its picture to the gallery. */
public class PayMentTest extends AppTest {

    /**
     * Reads a TextView of the guide as a plain string.
     */
    private static String text(PayMentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void weChatGuideLinksToItsStepsAndSavesItsPicture() throws Exception {
        MainActivity main = ProfileTab.open("admin01");
        PayMentActivity guide = ProfileTab.tapTo(main, R.id.text_wechat_authentication, PayMentActivity.class);
        assertEquals("微信认证指引", text(guide, R.id.text_title));
        // The WeChat entry's text names WeChat and does not name Alipay.
        assertTrue(text(guide, R.id.text_liebiao2).contains("微信"));
        assertFalse(text(guide, R.id.text_liebiao2).contains("支付宝"));

        // Tapping the steps link opens the in-app web page for that guide.
        H5Activity steps = ProfileTab.tapTo(guide, R.id.point_at_way, H5Activity.class);
        assertEquals("详细操作步骤", ((TextView) steps.findViewById(R.id.h5_title)).getText().toString());
        assertEquals("https://pay.weixin.qq.com/static/help_guide/business_registration.shtml",
                ((wendu.dsbridge.DWebView) steps.findViewById(R.id.dwebview)).getUrl());

        // The device's gallery (Robolectric's MediaStore): its first picture is images/media/1; what the
        // app writes there is kept here.
        ShadowContentResolver gallery = shadowOf(guide.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Any stream the app opens for writing on that URI goes into saved, so the written bytes
        // can be checked.
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        ProfileTab.tap(guide.findViewById(R.id.save_thepayment));
        ProfileTab.awaitMessage("图片已保存到相册");
        // The first insert into the gallery carries the MIME type given for the saved picture.
        assertEquals("image/jpeg", gallery.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
        byte[] jpeg = saved.toByteArray();
        // Every JPEG starts with the two bytes 0xFF 0xD8, so these confirm the saved picture is
        // JPEG data and not empty.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);

        // The same activity class opened from the other entry shows Alipay's title instead.
        PayMentActivity alipay = ProfileTab.tapTo(main, R.id.text_payment, PayMentActivity.class);
        assertEquals("支付宝认证指引", text(alipay, R.id.text_title));
        assertEquals("https://opendocs.alipay.com/p/03rnuz", text(alipay, R.id.point_at_way));
    }
}
