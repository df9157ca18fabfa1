/*
 * Opens the merchant details screen as admin01 and checks what it shows from the merchant query:
 * the text fields, the admin's phone masked, the customer manager's phone in full, the address
 * masked, and three certificate pictures loaded. A second test takes the network away before
 * opening the screen and expects the reason as a message and the progress indicator hidden.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;

/** 商户信息: the merchant's details from /merchant/queryInfo, with its pictures. */
public class MerchantInformationTest extends AppTest {

    @Test
    public void adminSeesTheMerchantsDetailsMaskedAndItsPictures() throws Exception {
        MainActivity main = ProfileTab.open("admin01");
        MerchantInformationActivity info = ProfileTab.tapTo(main, R.id.relativelayout_information_management,
                MerchantInformationActivity.class);
        TextView shopName = info.findViewById(R.id.shopName);
        // The screen fills its fields only after the query answers, so the test waits for a
        // non-empty shop name before reading any field.
        StandIns.await(() -> shopName.getText().length() > 0);

        assertEquals("合肥示例餐饮有限公司", shopName.getText().toString());
        assertEquals("138****0001", text(info, R.id.dvpByPhone));       // the merchant admin's phone, masked
        assertEquals("张经理", text(info, R.id.storeAdminName));
        // Unlike dvpByPhone, this phone is shown unmasked.
        assertEquals("13900000001", text(info, R.id.mchntAdminPhone));  // the customer manager's
        assertEquals("餐饮/中式餐饮/快餐服务", text(info, R.id.businesstype));
        assertEquals("营业执照", text(info, R.id.mchntCertifType));
        assertEquals("企业", text(info, R.id.mchntType));
        assertEquals("安徽省合肥市蜀山区*****", text(info, R.id.businessAddr));
        assertEquals("不验证", text(info, R.id.refundCheck));
        // Each picture loads separately from the text, so each of the three image views is awaited
        // until it holds a drawable.
        for (int id : new int[]{R.id.mchntCertPic, R.id.certPositive, R.id.certSide}) {
            ImageView picture = info.findViewById(id);
            StandIns.await(() -> picture.getDrawable() != null);
        }
    }

    @Test
    public void aFailedQuerySaysWhyAndStopsLoading() throws Exception {
        MainActivity main = ProfileTab.open("admin01");
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // With no active network the app reports 网络未连接; the screen must still hide its progress
        // view on that failure.
        shadowOf(network).setActiveNetworkInfo(null);
        MerchantInformationActivity info = ProfileTab.tapTo(main, R.id.relativelayout_information_management,
                MerchantInformationActivity.class);
        ProfileTab.awaitMessage("网络未连接");
        assertEquals(View.GONE, info.findViewById(R.id.progress).getVisibility());
    }

    /**
     * Reads a TextView of the screen as a plain string.
     */
    private static String text(MerchantInformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
