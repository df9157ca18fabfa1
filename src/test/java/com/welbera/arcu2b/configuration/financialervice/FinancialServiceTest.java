/*
 * Opens the financial-service grid from admin01's profile tab and checks that it has five tiles,
 * in order. Each tile is tapped in turn, and the H5Activity it starts must show the tile's name as
 * its title and load the matching page.
 */
package com.welbera.arcu2b.configuration.financialervice;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.configuration.ProfileTab;

import org.junit.Test;

import wendu.dsbridge.DWebView;

/** 金融服务: the product grid; each tile opens its page in H5Activity. */
public class FinancialServiceTest extends AppTest {

    @Test
    public void eachProductTileOpensItsPage() throws Exception {
        FinancialServiceActivity services = ProfileTab.tapTo(ProfileTab.open("admin01"),
                R.id.relativelayout_financial_service, FinancialServiceActivity.class);
        RecyclerView grid = services.findViewById(R.id.recycle_view);
        String[] names = {"信用卡", "信e贷", "商e贷", "企e贷", "手机银行"};
        // pages[i] belongs to names[i], so the two arrays must keep the same length and order.
        String[] pages = {"https://eweb.bank.example/ebank/cpjs/djxyk/xyk/index.html",
                "https://www.bank.example/portal/cpzx/tscp/jnxed/index.shtml",
                "https://www.bank.example/portal/cpzx/tscp/jnsed/index.shtml",
                "https://www.bank.example/portal/cpzx/tscp/jnqed/index.shtml",
                "https://www.bank.example/portal/cpzx/dzyxcp/sjyx/index.shtml"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // findViewHolderForAdapterPosition returns null for a tile that is not laid out, so
            // all five must be bound at once.
            RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) tile.itemView.findViewById(R.id.text_item_name)).getText().toString());
            ProfileTab.tap(tile.itemView);
            // show reads the intent the services screen started last, so each tap is checked
            // against its own intent.
            H5Activity page = ProfileTab.show(services, H5Activity.class);
            assertEquals(names[i], ((TextView) page.findViewById(R.id.h5_title)).getText().toString());
            assertEquals(pages[i], ((DWebView) page.findViewById(R.id.dwebview)).getUrl());
        }
    }
}
