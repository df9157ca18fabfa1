/*
 * Hosts the news center screen: three tab titles feed one NewsListFragment each, and a ViewPager
 * with a TabLayout shows them, starting on the tab given by the "pager" extra. The titles and the
 * fragment list are shared with NewsListFragment through static fields, which are set before the
 * adapter is created. Each tab loads differently: tab 0 requests transactions for "selectShopID",
 * tab 2 requests system news, and tab 1 only publishes the store list. Tabs 0 and 2 watch
 * NewsListVewmodel's loading LiveData, which toggles the progress overlay and, once loading ends,
 * pushes that tab's list into viewModel.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.databinding.ActivityNewsCenterBinding;
import com.welbera.arcu2b.main.home.HomeFragment;
import com.welbera.arcu2b.main.home.HomeViewModel;
import com.welbera.arcu2b.main.home.NewsCenter.utils.NewsViewModel;
import com.welbera.arcu2b.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsCenterActivity extends AppCompatActivity {
	private final String TAG = NewsCenterActivity.class.getCanonicalName();
	private Toolbar toolbar;
	private List<String> newsTabList;
	private List<NewsListFragment> newsFragmentList;
	private ActivityNewsCenterBinding binding;
	private NewsListVewmodel newsListVewmodel;
	/**
	 * Built while the activity is being constructed, before onCreate runs.
	 */
	public NewsViewModel viewModel = new NewsViewModel(this);
	/**
	 * Read once, when the activity is constructed; toPageFirst uses it for the merchant code.
	 */
	LocalUser user = (LocalUser) UserRepository.getInstance().getUser().getValue();
	private HomeViewModel homeViewModel;
	private String selectShopID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityNewsCenterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		Intent intent = getIntent();
		// The caller must supply a numeric "pager" extra, because parseInt below throws
		// NumberFormatException on null or non-numeric text.
		String pager = intent.getStringExtra("pager");
		selectShopID=intent.getStringExtra("selectShopID");
		 homeViewModel=new ViewModelProvider(this).get(HomeViewModel.class);
		setSupportActionBar(toolbar);
		SysApplication.getInstance().addActivity(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Sets the home screen's static flag, marking news as read whenever this screen is
		// created.
		HomeFragment.isNewsRead = true;
		newsFragmentList = new ArrayList<>();
		newsListVewmodel = new NewsListVewmodel();
		newsTabList = Arrays.asList("交易消息", "社区商城消息", "系统消息");
		// Must be assigned before showViewpager builds the fragments, so every fragment sees the
		// same titles.
		NewsListFragment.newsTabList = newsTabList;
		LogUtils.LOGD(TAG, "valse" + pager);
		showViewpager(Integer.parseInt(pager));
		setTitle("");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes the screen.
		if (item.getItemId()==android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	private void showViewpager(int pager) {
		TabLayout tab = findViewById(R.id.news_tab);
		ViewPager vp = findViewById(R.id.news_pager);
		if (!newsTabList.isEmpty()) {
			for (int i = 0; i < newsTabList.size(); i++) {
				NewsListFragment newsListFragment=new NewsListFragment(i);
				newsFragmentList.add(newsListFragment);
			}
		}
		NewsListFragment.refreshFragmentList = newsFragmentList;
		// With this behavior only the visible page's fragment is resumed; the other pages stay
		// started.
		NewsPagerAdapter newsPagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		vp.setAdapter(newsPagerAdapter);
		tab.setupWithViewPager(vp);

		// The page-change listener is registered only after this call, so the first page's data is
		// loaded by hand here. For example, pager 2 runs toPageThree directly.
		vp.setCurrentItem(pager);
		if (pager==0){
			toPageFirst();
		}else if (pager==1){
			viewModel.setData(NewsListFragment.getNewSlist(NewsListFragment.NewsType.NEWS_TYPE_STORE));
		}else if (pager==2){
			toPageThree();
		}

		//调用viewmodel获取数据，
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				switch (position) {
					case 0:
						toPageFirst();
						break;
					case 1:
						// Drops any observer left by tab 0 or tab 2, so a load that finishes later
						// cannot overwrite the store list with deal or system news.
						newsListVewmodel.getLoading().removeObservers(NewsCenterActivity.this);
						viewModel.setData(NewsListFragment.getNewSlist(NewsListFragment.NewsType.NEWS_TYPE_STORE));
						break;
					case 2:
						toPageThree();
						break;
				}
			}
		});
	}

	private void toPageThree() {
		newsListVewmodel.pageReflashNo = 1;//系统消息
		newsListVewmodel.getSystemNews();
		// Only one loading observer may exist at a time; an older one from toPageFirst would push
		// the deal list when loading ends.
		newsListVewmodel.getLoading().removeObservers(this);
		newsListVewmodel.getLoading().observe(this, loading -> {
			if (loading) {
				binding.progress.getRoot().setVisibility(View.VISIBLE);
			} else {
				binding.progress.getRoot().setVisibility(View.GONE);
				viewModel.setData(NewsListFragment.getNewSlist(NewsListFragment.NewsType.NEWS_TYPE_INTERNATION));
			}
		});
	}


	private void toPageFirst() {
		// When the shop ID is null or empty, no request is made, but the observer below is still
		// attached and reacts to whatever loading state already exists.
		if (selectShopID!=null&&!selectShopID.isEmpty()){
			newsListVewmodel.pageReflashNo = 1;
			// Resets paging to the first page before the request; "02,03" is passed through
			// unchanged.
			newsListVewmodel.tranFlw(selectShopID,user.getMchntCd(),"02,03");
		}else {
			LogUtils.LOGD(TAG,"selectShopID="+selectShopID);
		}
		newsListVewmodel.getLoading().removeObservers(this);
		newsListVewmodel.getLoading().observe(this, loading -> {
			if (loading) {
				binding.progress.getRoot().setVisibility(View.VISIBLE);
			} else {
				binding.progress.getRoot().setVisibility(View.GONE);
				viewModel.setData(NewsListFragment.getNewSlist(NewsListFragment.NewsType.NEWS_TYPE_DEAL));
			}
		});
	}

	/**
	 * Maps position i to newsFragmentList[i] and newsTabList[i]; both lists hold three entries, so
	 * every tab has a fragment and a title.
	 */
	class NewsPagerAdapter extends FragmentPagerAdapter {

		public NewsPagerAdapter(FragmentManager fm, int behavior) {
			super(fm, behavior);
		}

		@Override
		public Fragment getItem(int position) {
			return newsFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return newsFragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return newsTabList.get(position);
		}
	}
}
