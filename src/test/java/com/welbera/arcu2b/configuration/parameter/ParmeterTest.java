/*
 * Opens the payment product parameters screen as admin01 and reads its three RecyclerViews: basic
 * info, limits and rates. The row helper turns a bound row into name=value text, or an empty
 * string when the row's content is hidden, which is how a collapsed list shows. Tests check the
 * loaded values, that each header collapses only its own list and reopens it on a second tap, that
 * a missing product field leaves an empty value, and that an error reply leaves the lists without
 * adapters.
 */
package com.welbera.arcu2b.configuration.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.configuration.ProfileTab;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** 支付产品参数: basic info, limits and rates from /productDetail/getProductDetails, each list collapsible. */
public class ParmeterTest extends AppTest {

    /** Row `position` of a list as "name=value", or "" while the row is collapsed. */
    private static String row(RecyclerView list, int position) {
        // Only bound rows have a view holder; callers await position 1 first, and the asserted
        // positions must be bound or this throws.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Collapsing hides re_show inside each row rather than removing rows, so a collapsed row
        // still exists but reads as empty.
        if (item.findViewById(R.id.re_show).getVisibility() != View.VISIBLE) return "";
        return ((TextView) item.findViewById(R.id.tx_name)).getText() + "=" + ((TextView) item.findViewById(R.id.tx_data)).getText();
    }

    @Test
    public void productParametersShowInThreeCollapsibleLists() throws Exception {
        ParmeterActivity parameters = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_owned_store,
                ParmeterActivity.class);
        RecyclerView basic = parameters.findViewById(R.id.rv_jbxx);
        RecyclerView limits = parameters.findViewById(R.id.rv_parmeter);
        RecyclerView rates = parameters.findViewById(R.id.rv_rate);
        // The adapter is set only after the reply arrives, and row 1 must be laid out before row()
        // can read it.
        StandIns.await(() -> basic.getAdapter() != null && basic.findViewHolderForAdapterPosition(1) != null);

        assertEquals("更新日期=2024-01-01", row(basic, 0));
        assertEquals("产品选择=智能终端,云收单", row(basic, 1));
        // Item counts do not change when lists collapse; only row visibility does.
        assertEquals(22, limits.getAdapter().getItemCount());
        assertEquals("借记卡刷卡单笔限额=50000", row(limits, 1));
        assertEquals("他行贷记卡刷卡封顶=0", row(limits, 21));
        assertEquals(14, rates.getAdapter().getItemCount());
        assertEquals("微信借记卡扫码费率=0.38", row(rates, 5));
        assertEquals("银联贷记卡扫码费率=0.60", row(rates, 12));

        // The first tap on a header collapses its list, the second opens it again.
        ProfileTab.tap(parameters.findViewById(R.id.re_parmeter));
        assertEquals("", row(limits, 1));
        assertEquals("产品选择=智能终端,云收单", row(basic, 1));          // the other lists stay open
        assertEquals("微信借记卡扫码费率=0.38", row(rates, 5));
        ProfileTab.tap(parameters.findViewById(R.id.re_parmeter));
        assertEquals("借记卡刷卡单笔限额=50000", row(limits, 1));
        // Each header toggles only its own list, so collapsing basic and rates leaves limits open.
        ProfileTab.tap(parameters.findViewById(R.id.re_jbxx));
        ProfileTab.tap(parameters.findViewById(R.id.re_rate));
        assertEquals("", row(basic, 0));
        assertEquals("", row(rates, 5));
    }

    @Test
    public void aProductWithoutPayProductsShowsAnEmptyChoice() throws Exception {
        Map<String, JsonObject> merchants = ReflectionHelpers.getField(StandIns.server.merchant(), "merchants");
        // Removes the pay product field from the merchant's product record on the server before
        // the screen queries it.
        merchants.get("898340100000001").getAsJsonObject("product").remove("payProduceType");
        ParmeterActivity parameters = ProfileTab.tapTo(ProfileTab.open("admin01"), R.id.relativelayout_owned_store,
                ParmeterActivity.class);
        RecyclerView basic = parameters.findViewById(R.id.rv_jbxx);
        StandIns.await(() -> basic.getAdapter() != null && basic.findViewHolderForAdapterPosition(1) != null);
        assertEquals("产品选择=", row(basic, 1));
    }

    @Test
    public void anErrorReplyFillsNoList() throws Exception {
        MainActivity main = ProfileTab.open("admin01");
        // The server's map of signed-in sessions; emptying it makes the next request answer 03.
        Map<?, ?> signedIn = ReflectionHelpers.getField(StandIns.server.merchant(), "current");
        // The server thread also reads this map, so the clear is done under the server's lock.
        synchronized (StandIns.server) {   // the server answers "03": the account has signed in on another device
            signedIn.clear();
        }
        ParmeterActivity parameters = ProfileTab.tapTo(main, R.id.relativelayout_owned_store, ParmeterActivity.class);
        // On 03 the app signs the user out, which empties the user held by UserRepository.
        StandIns.await(() -> UserRepository.getInstance().getUser().getValue() == null);
        Thread.sleep(300);   // the reply's callback runs on the network thread after the sign-out is sent
        // Runs anything posted to the main thread so the adapter would be set by now if the error
        // reply filled the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) parameters.findViewById(R.id.rv_jbxx)).getAdapter());
    }
}
