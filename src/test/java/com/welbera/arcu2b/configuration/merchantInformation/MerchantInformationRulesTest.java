/*
 * Checks three rules of the merchant details screen. A shop operator signed in as shop01 sees two
 * sections hidden and is refused when tapping the edit icon. A business scope of one category is
 * shown unchanged. The screen's show method masks phone numbers, ID numbers, long numbers and
 * addresses, and leaves short numbers and names as they are. The first two tests open the screen
 * from the profile tab and wait for the shop name before asserting, because the details arrive
 * asynchronously.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.configuration.ProfileTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Who may change the merchant's details, and how the details screen masks what it shows. */
public class MerchantInformationRulesTest extends AppTest {

    @Test
    public void onlyMerchantOperatorsMayChangeTheDetails() throws Exception {
        MerchantInformationActivity info = ProfileTab.tapTo(ProfileTab.open("shop01"),
                R.id.relativelayout_information_management, MerchantInformationActivity.class);
        StandIns.await(() -> ((TextView) info.findViewById(R.id.shopName)).length() > 0);
        assertEquals(View.GONE, info.findViewById(R.id.relay_shanhhu).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.linear_legal).getVisibility());

        // getNextStartedActivity removes each entry it returns, so this empty loop drains every
        // start queued so far; the assertion after the tap then sees only what the edit icon
        // itself starts.
        while (shadowOf(info).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        ProfileTab.tap(info.findViewById(R.id.imagehange));
        ProfileTab.awaitMessage("非商户用户不可修改商户信息");
        // The refusal message is the only reaction: no screen is started.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void aBusinessScopeOfOneCategoryIsShownAsItIs() throws Exception {
        // Changes the merchant record that the server holds, in place, before the screen is
        // opened, so the screen's first query already returns the one-category scope.
        Map<String, JsonObject> merchants = ReflectionHelpers.getField(StandIns.server.merchant(), "merchants");
        merchants.get("898340100000001").addProperty("businessScope", "餐饮");
        MerchantInformationActivity info = ProfileTab.tapTo(ProfileTab.open("shop01"),
                R.id.relativelayout_information_management, MerchantInformationActivity.class);
        StandIns.await(() -> ((TextView) info.findViewById(R.id.shopName)).length() > 0);
        assertEquals("餐饮", ((TextView) info.findViewById(R.id.businesstype)).getText().toString());
    }

    @Test
    public void phoneNumbersIdsAndAddressesAreMasked() {
        MerchantInformationActivity screen = Robolectric.buildActivity(MerchantInformationActivity.class).get();
        assertNull(screen.show(null));
        assertEquals("138****0001", screen.show("13800000001"));               // phone: 3 + 4
        assertEquals("34010****1234", screen.show("340101198001011234"));      // 18-digit ID: 5 + 4
        assertEquals("34010****1234", screen.show("340101800101234"));         // 15-digit ID: 5 + 4
        // Worked example: 19 digits keep the first 5 and the last 5 with four stars between, so
        // 6230000000000000001 becomes 62300****00001; 10 digits are too short and pass through.
        assertEquals("62300****00001", screen.show("6230000000000000001"));    // other long numbers: 5 + 5
        assertEquals("1234567890", screen.show("1234567890"));                 // shorter ones as they are
        // Addresses keep their leading region part and end in stars: 肥西县上派镇 keeps 肥西县, 合肥市长江路
        // keeps 合肥市.
        assertEquals("安徽省合肥市蜀山区**", screen.show("安徽省合肥市蜀山区长江西路1号"));
        assertEquals("肥西县**", screen.show("肥西县上派镇"));
        assertEquals("合肥市**", screen.show("合肥市长江路"));
        assertEquals("赵大海", screen.show("赵大海"));                          // names as they are
    }
}
