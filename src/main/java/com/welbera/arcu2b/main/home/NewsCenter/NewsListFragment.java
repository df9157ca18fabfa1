/*
 * Shows one tab of the news center as a RecyclerView list and pages more rows in on pull-up. The
 * tab's type comes from the fragment arguments. The first page arrives through an Observer handed
 * to the host NewsCenterActivity's viewModel, and only the tab whose type equals the static
 * TO_PAGER takes it. Load-more builds a NewsListVewmodel and requests transaction flow (TO_PAGER
 * 0) or system notices (TO_PAGER 2). It then observes the matching LiveData and appends the
 * converted rows to the adapter. getNewSlist sets TO_PAGER, so its last call decides which tab
 * later emissions and load-more requests serve.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.databinding.FragmentNewsBinding;
import com.welbera.arcu2b.h5.JsActivity;
import com.welbera.arcu2b.h5.h5Url;
import com.welbera.arcu2b.main.home.HomeFragment;
import com.welbera.arcu2b.main.home.NewsCenter.details.DetailsActivity;
import com.welbera.arcu2b.main.home.NewsCenter.utils.DataCreator;
import com.welbera.arcu2b.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Fragment {

    /**
     * Ordinal order matches the TO_PAGER values getNewSlist assigns: DEAL 0, STORE 1, INTERNATION
     * 2.
     */
    public enum NewsType {NEWS_TYPE_DEAL, NEWS_TYPE_STORE, NEWS_TYPE_INTERNATION}
    /**
     * This tab's rows; each initview() replaces it. Item clicks index into it, so it must stay in
     * step with the adapter's rows.
     */
    List<NewsItemListData> mNswsDataList;
    /**
     * Shared by every instance and starts at 0. Only getNewSlist sets it, to 0, 1 or 2; the data
     * observer and the load-more listener read it to pick the active tab and the request type.
     */
    private static int TO_PAGER;
    private final String TAG =  "NewsListFragment";
    private NewsListAdapter adapter;
    /**
     * Tab index compared with TO_PAGER; onCreate restores it from the "type" argument.
     */
    private int type;
    /**
     * A new instance replaces it on each load-more. Its paging state lives in static fields, so
     * that state carries over between instances.
     */
    private NewsListVewmodel newsListVewmodel;
    private FragmentNewsBinding binding;
    /**
     * Receives the NewsType chosen in getNewSlist through postValue, so observers get it later on
     * the main thread, not during the call.
     */
    private static final MutableLiveData responsePager = new MutableLiveData();

    public static List<NewsListFragment> refreshFragmentList;
    public static List<String> newsTabList;

    public NewsListFragment() {
    }

    /**
     * Also stores type in the arguments Bundle, because a fragment the system recreates goes
     * through the empty constructor and only gets type back in onCreate.
     */
    public NewsListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) type = getArguments().getInt("type");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentNewsBinding.inflate(inflater,container,false);
        View view = binding.getRoot();
        // Runs before the view is returned, so the observer and listeners are wired as soon as the
        // binding exists.
        initview();
        return view;
    }

    public void initview() {
        RecyclerView newslist = binding.newsList;
        newslist.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mNswsDataList = new ArrayList<>();
        adapter = new NewsListAdapter(requireActivity(),type);

        ((NewsCenterActivity)requireActivity()).viewModel.getData(new Observer<List<NewsItemListData>>() {
            @Override
            public void onChanged(List<NewsItemListData> newsModes) {
                // All tabs observe the one LiveData; TO_PAGER tells whose list was posted last.
                if (TO_PAGER != type) return;
                // Clearing before addAll makes each emission replace the tab's rows instead of
                // appending. An empty emission leaves the list empty and shows the no-data layout.
                mNswsDataList.clear();
                if (newsModes.isEmpty()) {
                    binding.llNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoData.setVisibility(View.GONE);
                }
                mNswsDataList.addAll(newsModes);
                adapter.notifyDataSetChanged();
                // The adapter gets the same list object that the click handlers index, and it is
                // set on the RecyclerView on every emission.
                adapter.setDataList(mNswsDataList);
                newslist.setAdapter(adapter);
            }
        });
        adapter.setItemClickLister(new NewsListAdapter.itemviewItemClickLister() {
            @Override
            public void onclickItem(int position) {
                // Opens DetailsActivity with the clicked row's time, title and advice content as
                // string extras.
                Intent intent = new Intent(getActivity(),DetailsActivity.class);
                intent.putExtra("newsTime",mNswsDataList.get(position).getNewsTime());
                intent.putExtra("newsTitle",mNswsDataList.get(position).getNewsTitle());
                intent.putExtra("newsListAdvice",mNswsDataList.get(position).getAdviceContent());
                startActivity(intent);
            }

            @Override
            public void onbindDevice(int position) {
                // When RepeatClick.isThreeClick() returns true the tap is dropped; otherwise the
                // transaction detail page opens.
                if (RepeatClick.isThreeClick()){
                }else {
                    Intent intent = new Intent(getActivity(), JsActivity.class);
                    String ID = "?id=" + mNswsDataList.get(position).getOutTradeId();
                    String time = "transDateTime=" + mNswsDataList.get(position).getNewsTime();
                    // Example: outTradeId A1 and time T give
                    // transDetail?id=A1&type=app&transFlwType=1&transDateTime=T, which is passed
                    // to h5Url.getH5urlAhrcu. transFlwType is fixed at 1 here, whatever the row
                    // holds.
                    String flowPramas = ID + "&type=app&transFlwType=1" + "&" + time;
                    intent.putExtra("Weburl", h5Url.getH5urlAhrcu("transDetail" + flowPramas));
                    startActivity(intent);
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                newsListVewmodel = new NewsListVewmodel();
                // Ends the load-more animation after 2000 ms as a success without setting
                // no-more-data, whether or not a request follows. Appended rows arrive later
                // through the LiveData observers.
                binding.refreshLayout.finishLoadMore(2000, true, false);
                // Only TO_PAGER 2 (system notices) and 0 (transaction flow) page; for 1 the
                // listener just ends the animation. itemancut is static: it is -1 before any page
                // and otherwise the size of the last page. Any value other than 10 or -1 therefore
                // means the last page was short, so nothing is requested and the toast shows
                // instead.
                if (TO_PAGER == 2) {
                    LogUtils.LOGE(TAG,"itemancut="+newsListVewmodel.itemancut);
                    if (newsListVewmodel.itemancut ==10 || newsListVewmodel.itemancut==-1) {
                        newsListVewmodel.getSystemNews();
                        addSysitem();
                    } else {
                        Toast.makeText(getActivity(),"无更多数据",Toast.LENGTH_SHORT).show();
                    }
                } else if (TO_PAGER == 0) {
                    if (newsListVewmodel.itemancut == 10||newsListVewmodel.itemancut==-1) {
                        //数据加载逻辑
                        newsListVewmodel.tranFlw(HomeFragment.selectShopID,HomeFragment.mchntCd,"02,03");
                        // Observing after the request starts is enough, since LiveData delivers a
                        // value posted later to this observer.
                        addPayItem();
                    } else {
                        Toast.makeText(getActivity(),"无更多数据",Toast.LENGTH_SHORT).show();
                    }
                }
                // The rows fetched by this request are not in the adapter yet; addItems in the
                // observers adds them when the response arrives.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends the emitted page of system notices. A null or empty emission shows the toast and
     * adds nothing.
     */
    private void addSysitem() {
        // Each call observes a fresh NewsListVewmodel's LiveData, so only the response to this
        // load-more request reaches it, and it stops with the fragment's view.
        newsListVewmodel.getSystemItem().observe(getViewLifecycleOwner(),ben ->{
            // A page-1 request that fills a whole page posts null, so the first pull-up lands here
            // while that page is kept in DataCreator.
            if (ben == null || ben.length == 0) {
                Toast.makeText(getActivity(),"无更多数据",Toast.LENGTH_SHORT).show();
            }
            // Keeps the title, show time and content of each notice, the three fields the item
            // click passes to DetailsActivity.
            List<NewsItemListData> mlist = new ArrayList<>();
            try {
                for (int i = 0; i < ben.length; i++) {
                    NewsItemListData mData = new NewsItemListData();
                    mData.setNewsTitle(ben[i].getAdviceTitle());
                    mData.setNewsTime(ben[i].getShowDatetime());
                    mData.setAdviceContent(ben[i].getAdviceContent());
                    mlist.add(mData);
                }
                adapter.addItems(mlist);
            } catch (Exception e) {
                LogUtils.LOGE(TAG,e.getMessage());
            }
        });
    }

    /**
     * Turns each posted transaction-flow row into a display item and appends the batch to the
     * adapter. A null emission, which tranFlw posts after a full first page, shows the toast and
     * returns. An empty array shows the toast and appends an empty batch.
     */
    private void addPayItem() {
        newsListVewmodel.getResponseRow().observe(getViewLifecycleOwner(), responseRows -> {
            if (responseRows == null || responseRows.length == 0) {
                Toast.makeText(getActivity(), "无更多数据", Toast.LENGTH_SHORT).show();
                if (responseRows == null) {
                    return;
                }
            }
            List<NewsItemListData> mlist = new ArrayList<>();
            for (int i = 0; i < responseRows.length; i++) {
                NewsItemListData mData = new NewsItemListData();
                DecimalFormat df = new DecimalFormat("#0.00");
                mData.setNewsTime(responseRows[i].getTransDateTime());
                // Channel codes "1" to "5" get a label after the trans_status string; any other
                // code gets the unknown label.
                switch (responseRows[i].getChannelType()) {
                    case "1":
                        mData.setChannelType(getString(R.string.trans_status)+"微信");
                        break;
                    case "2":
                        mData.setChannelType(getString(R.string.trans_status)+"支付宝");
                        break;
                    case "3":
                        mData.setChannelType(getString(R.string.trans_status)+"银联");
                        break;
                    case "4":
                        mData.setChannelType(getString(R.string.trans_status)+"银行卡");
                        break;
                    case "5":
                        mData.setChannelType(getString(R.string.trans_status)+"本行二维码");
                        break;
                    default:
                        mData.setChannelType(getString(R.string.trans_status)+"未知");
                        break;
                }
                // The amount is taken as hundredths: 1234 becomes ￥12.34 and 5 becomes ￥0.05
                // through the "#0.00" pattern.
                mData.setTransAmount("￥"+df.format((double) responseRows[i].getTransAmount() * 0.01));
                //1106--->退款
                if (responseRows[i].getTransTypeId().equals("1106") || responseRows[i].getTransWay().equals("1106")) {
                    mData.setAnnouncement("退款");
                } else {
                    mData.setAnnouncement("收款");
                }
                // Status "08" and any unmatched code share the unknown-status label.
                switch (responseRows[i].getTransStatus()) {
                    case "01":
                        mData.setTransStatus("交易中");
                        break;
                    case "02":
                        mData.setTransStatus("交易成功");
                        break;
                    case "03":
                        mData.setTransStatus("交易成功有退款");
                        break;
                    case "04":
                        mData.setTransStatus("交易撤销");
                        break;
                    case "05":
                        mData.setTransStatus("交易失败");
                        break;
                    case "06":
                        mData.setTransStatus("交易已冲正");
                        break;
                    case "07":
                        mData.setTransStatus("交易已关闭");
                        break;
                    case "08":
                        mData.setTransStatus("交易状态未知");
                        break;
                    default:
                        mData.setTransStatus("交易状态未知");
                        break;
                }
                mData.setStaffId("交易对象："+responseRows[i].getStaffName());
                mData.setOutTradeId(responseRows[i].getOutTradeId());
                mData.setTransFlwType(responseRows[i].getTransFlwType());
                mlist.add(mData);
            }
            adapter.addItems(mlist);
        });
    }

    /**
     * Fills a fresh list from DataCreator for the given type, posts the type and sets TO_PAGER,
     * which then routes the next data emission and load-more to the tab with that index. All three
     * constants are handled. A null type throws NullPointerException at the switch.
     */
    public static List<NewsItemListData> getNewSlist(NewsType type) {
        ArrayList<NewsItemListData> mList = new ArrayList<>();
        switch (type) {
            case NEWS_TYPE_DEAL:
                DataCreator.dealInnerList(mList);
                responsePager.postValue(NewsType.NEWS_TYPE_DEAL);
                TO_PAGER = 0;
                break;
            case NEWS_TYPE_STORE:
                DataCreator.communityInnerList(mList);
                responsePager.postValue(NewsType.NEWS_TYPE_STORE);
                TO_PAGER = 1;
                break;
            case NEWS_TYPE_INTERNATION:
                DataCreator.systemInnerList(mList);
                responsePager.postValue(NewsType.NEWS_TYPE_INTERNATION);
                TO_PAGER = 2;
                break;
        }
        return mList;
    }
}
