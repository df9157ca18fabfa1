/*
 * Opens the message centre from a signed-in cashier's home screen and checks its tabs. Every tab
 * lists rows in pages of ten, and a pull-up adds the next page. A transaction row opens its H5
 * detail, and a notice opens DetailsActivity. Reading the notices clears home's unread dot once
 * home resumes. The tests reach each tab's fragment through NewsListFragment.refreshFragmentList.
 * They poll until asynchronous loads land.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.h5.JsActivity;
import com.welbera.arcu2b.main.MainActivity;
import com.welbera.arcu2b.main.home.HomeViewModel;
import com.welbera.arcu2b.main.home.NewsCenter.details.DetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The message centre, opened from the home screen's message button of a signed-in cashier. */
public class NewsCenterTest extends AppTest {

    /**
     * Kept so a test can restart and resume home after closing the message centre.
     */
    private ActivityController<MainActivity> main;

    private ActivityController<NewsCenterActivity> openFromHome() throws Exception {
        StandIns.server.reset();   // nobody has seen the notices yet
        StandIns.signIn("cashier01", "Pass@1234");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView dot = main.get().findViewById(R.id.isredread);
        StandIns.await(() -> dot.getDrawable() != null);   // the server has notices this cashier has not seen
        // The intent the message button starts builds NewsCenterActivity, so the centre gets
        // home's extras.
        main.get().findViewById(R.id.messageButton).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Home is paused and stopped as when the message centre covers it.
        main.pause().stop();
        return Robolectric.buildActivity(NewsCenterActivity.class, next).setup();
    }

    private static RecyclerView rowsOfTab(int tab) {
        // The static list is indexed by tab: 0 transactions, 1 mall, 2 system notices, as these
        // tests use it. requireView throws if that fragment has no view yet.
        return NewsListFragment.refreshFragmentList.get(tab).requireView().findViewById(R.id.news_list);
    }

    private static RecyclerView loaded(int tab) {
        RecyclerView rows = rowsOfTab(tab);
        // Polls until the adapter exists and holds at least one row.
        StandIns.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** A pull-up on the tab's list; the gesture's animation takes its time. */
    private static void pullUp(int tab, RecyclerView rows, int expected) {
        Fragment f = NewsListFragment.refreshFragmentList.get(tab);
        ((SmartRefreshLayout) f.requireView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // Moving the clock on one second lets the load-more animation end and its request go out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIns.await(() -> rows.getAdapter().getItemCount() == expected);
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling first makes the layout bind that position; measure(0, 0) passes UNSPECIFIED
        // specs. findViewHolderForAdapterPosition returns null for an unbound row, and reading
        // itemView would then throw.
        rows.scrollToPosition(position);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void transactionsTabPagesByPullUpTheMallTabIsEmptyAndBackOnTheTabARowOpensItsH5Detail() throws Exception {
        ActivityController<NewsCenterActivity> news = openFromHome();

        RecyclerView deals = loaded(0);
        assertEquals(10, deals.getAdapter().getItemCount());
        View newest = row(deals, 0);   // today's refund of 12.00 at 10:30:45 is the newest of shop 1001's rows
        assertEquals("￥12.00", text(newest, R.id.transAmount));
        assertEquals("退款", text(newest, R.id.text_announcement));
        // Pages hold ten rows, so twelve means page two added two.
        pullUp(0, deals, 12);          // the server's page 2 holds the two oldest
        View oldest = row(deals, 11);
        // Position 11 is the last, and so the oldest, row after the second page.
        assertEquals("交易成功", text(oldest, R.id.transStatus));

        TabLayout tabs = news.get().findViewById(R.id.news_tab);
        tabs.getTabAt(1).view.performClick();
        View mall = NewsListFragment.refreshFragmentList.get(1).requireView().findViewById(R.id.ll_noData);
        StandIns.await(() -> mall.getVisibility() == View.VISIBLE);
        tabs.getTabAt(0).view.performClick();   // and back: a tap before the tab has reloaded reads its own rows

        // Cleared so the next started intent is the one this row's click starts.
        shadowOf(news.get()).clearNextStartedActivities();
        Thread.sleep(510);   // a person's taps are more than the app's 500 ms double-tap guard apart
        oldest.performClick();
        Intent h5 = shadowOf(news.get()).getNextStartedActivity();
        assertEquals(JsActivity.class.getName(), h5.getComponent().getClassName());
        // A regex is used because the date is today's; the id, type, flow type and time must match
        // exactly. The assertion message is the actual URL.
        assertTrue(h5.getStringExtra("Weburl"), h5.getStringExtra("Weburl").matches(
                ".*/h5/appWeb/#transDetail\\?id=MPT0001000000000015&type=app&transFlwType=1&transDateTime=\\d{4}-\\d\\d-\\d\\d 14:07:33"));
    }

    @Test
    public void systemNoticesPageByPullUpOpenInDetailsAndReadingThemClearsTheHomeDot() throws Exception {
        ActivityController<NewsCenterActivity> news = openFromHome();
        ((TabLayout) news.get().findViewById(R.id.news_tab)).getTabAt(2).view.performClick();

        RecyclerView notices = loaded(2);
        assertEquals(10, notices.getAdapter().getItemCount());
        assertEquals("系统升级通知", text(row(notices, 0), R.id.text_newstitle));
        // The first page shows ten notices, and the pull-up adds two more, ending on the oldest.
        pullUp(2, notices, 12);
        View last = row(notices, 11);
        assertEquals("欢迎使用", text(last, R.id.text_newstitle));

        shadowOf(news.get()).clearNextStartedActivities();
        last.performClick();
        Intent detail = shadowOf(news.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen is built from the row's intent and must show the same title, body and
        // time as the row.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, detail).setup().get();
        assertEquals("欢迎使用", ((TextView) details.findViewById(R.id.text_context)).getText().toString());
        assertEquals("缩进欢迎使用商户服务，祝生意兴隆。", ((TextView) details.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(text(last, R.id.text_newsSystemTime), ((TextView) details.findViewById(R.id.text_ceeatTime)).getText().toString());

        news.pause().stop().destroy();
        // Home comes back with the message centre gone; its view model is taken from the nav
        // host's primary navigation fragment.
        main.restart().resume();
        ImageView dot = main.get().findViewById(R.id.isredread);
        Fragment home = main.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        HomeViewModel homeModel = new ViewModelProvider(home).get(HomeViewModel.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // home asks the server again a second after it resumes
        // An isRead value of "0" means nothing is unread, and then the dot has no drawable.
        StandIns.await(() -> "0".equals(homeModel.getIsRead().getValue()));
        assertNull(dot.getDrawable());
    }
}
