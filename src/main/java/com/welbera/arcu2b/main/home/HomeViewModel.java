/*
 * Holds the home screen's observable state and fetches it through HomeRepository: statistics, ads,
 * a news list, a read marker, the shop list and a merchant's recent transactions. Each value is
 * posted into its own LiveData for the screen to observe. A load begins in a public method that
 * may raise a loading flag, then calls the repository with a callback. When the callback fires, it
 * posts the result, or posts a message on promptEvent. refresh groups three loads behind a shared
 * CountDownLatch, so a waiting thread can clear the refreshing flag once all three callbacks have
 * returned.
 */
package com.welbera.arcu2b.main.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.main.home.NewsCenter.isReadNews.IsReadResponseFIrstData;
import com.welbera.arcu2b.main.home.NewsCenter.isReadNews.IsReadResponseSecondData;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.SecondNewsBen;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.firstNewsBen;
import com.welbera.arcu2b.main.home.data.Ad;
import com.welbera.arcu2b.main.home.data.ResponseData;
import com.welbera.arcu2b.main.home.data.ResponseRow;
import com.welbera.arcu2b.main.home.data.Rows;
import com.welbera.arcu2b.main.home.data.ShopItemBen;
import com.welbera.arcu2b.main.home.data.ShopItemSecondBen;
import com.welbera.arcu2b.main.home.data.Statistic;
import com.welbera.arcu2b.pushNotification.NewsTransation;
import com.welbera.arcu2b.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class HomeViewModel extends ViewModel {
    /**
     * Today's date as text, set when the model is built and again on every statistics load.
     */
    private final MutableLiveData<String> date = new MutableLiveData<>();

    /**
     * One-shot messages for the screen, each wrapped in Event; they come from a failed callback,
     * or from a response whose success check fails, carrying the server's message.
     */
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();

    // 信息统计
    private final MutableLiveData<Boolean> statisticsLoading = new MutableLiveData<>();
    private final MutableLiveData<Statistic> statistic = new MutableLiveData<>();

    private final MutableLiveData<SecondNewsBen[]> responseBodyBen = new MutableLiveData<>();
    private final MutableLiveData<ResponseRow[]> rowsben = new MutableLiveData<>();
    private final MutableLiveData<ShopItemSecondBen[]> shopItemSecondBen = new MutableLiveData<>();

    private final MutableLiveData<String> isRead = new MutableLiveData<>();
    private final MutableLiveData<List<NewsTransation>> newsCheck = new MutableLiveData<>();

    // 广告信息
    private final MutableLiveData<Boolean> adsLoading = new MutableLiveData<>();
    private final MutableLiveData<List<Ad>> ads = new MutableLiveData<>();

    private static final String TAG = "HomeViewModel";
    private int pageNo = 1;
    private int pageSize = 10;


    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();


    /**
     * Latch of the refresh in progress, or null when there is none. Every callback of getTiaoMu,
     * isReadNews, loadStatistics and loadAds counts it down while it is set, so any of these
     * finishing during a refresh counts toward it.
     */
    private CountDownLatch latch;

    /**
     * The user source is a shared singleton, while each model builds its own HomeRepository.
     */
    private final UserRepository userRepository = UserRepository.getInstance();
    private final HomeRepository mRepository = new HomeRepository();


    public HomeViewModel() {
        updateDate();
    }


    /**
     * 获取商户下的全部交易
     */

    public void tranFlw(String shopId, String mchntCd,String  transStatus) {
        // Null, an empty string or the literal text "null" all become an empty shop id, so the
        // request never carries null or the word null.
        if (shopId==null||shopId.equals("null")||shopId.isEmpty()){
            shopId="";
        }
        // setValue requires the main thread. Because this shares adsLoading with loadAds, that
        // flag turns false when either request ends.
        adsLoading.setValue(true);
        TranFlwBen.Params params = new TranFlwBen.Params(
                shopId,
                mchntCd,
                transStatus);
        // Only the first page is requested, so each call yields at most three rows.
        TranFlwBen tranFlwBen = new TranFlwBen(
                1,  // 第几页
                3,  // 每页结果数
                20, // max结果数
                params
        );
        mRepository.getTranFlw(tranFlwBen,
                new LoadDataCallback<ResponseData<Rows<ResponseRow>>>() {

                    @Override
                    public void onSuccess(ResponseData<Rows<ResponseRow>> data) {

                        // A response failing its success check leaves the previous rows in place,
                        // but loading still ends.
                        if (data.isSuccess()){
                            rowsben.postValue(data.getData().getRows());
                        }
                        adsLoading.postValue(false);
                    }

                    @Override
                    public void onFailure(String msg) {
                        adsLoading.postValue(false);
                        LogUtils.LOGE(TAG, "getTranFlw="+msg);
                    }
                });


    }


    /**
     * 获取当前用户下所有门店
     */
    public void shopNameItem() {

        mRepository.getShopNameItem(new LoadDataCallback<ShopItemBen<ShopItemSecondBen>>() {
            @Override
            public void onSuccess(ShopItemBen<ShopItemSecondBen> data) {

                // There is no success check here and failures are ignored, so the shop list keeps
                // its last value when a load fails.
                shopItemSecondBen.postValue(data.getData());


            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    public void loadStatistics(Map map) {
        // Refreshing the date here keeps the shown date in step with the figures being requested.
        updateDate();

        // Clearing the old figures makes observers drop stale data. postValue is queued to the
        // main thread, so this null may arrive after the loading flag below is already true.
        statistic.postValue(null);
        statisticsLoading.setValue(true);

        mRepository.getStatistics(map, new LoadDataCallback<ResponseBean<Statistic>>() {
            @Override
            public void onSuccess(ResponseBean<Statistic> data) {
                // The latch is counted down on both the success and failure paths, so either
                // outcome advances a refresh.
                if (latch != null) {
                    latch.countDown();
                }

                statisticsLoading.postValue(false);

                if (data.isSuccess()) {
                    statistic.postValue(data.getData());
                } else {
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (latch != null) {
                    latch.countDown();
                }

                statisticsLoading.postValue(false);

                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    public void loadAds() {
        ads.postValue(null);
        adsLoading.setValue(true);

        mRepository.getAds(new LoadDataCallback<ResponseBean<List<Ad>>>() {
            @Override
            public void onSuccess(ResponseBean<List<Ad>> data) {
                if (latch != null) {
                    latch.countDown();
                }

                adsLoading.postValue(false);

                if (data.isSuccess()) {
                    ads.postValue(data.getData());
                } else {
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (latch != null) {
                    latch.countDown();
                }

                adsLoading.postValue(false);

                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    public void getTiaoMu() {


        // Requests the news list from a fixed path with no parameters.
        mRepository.responseNewsbase("/advice/showAppTwoAdvice", null, new LoadDataCallback<firstNewsBen<SecondNewsBen>>() {
            @Override
            public void onSuccess(firstNewsBen<SecondNewsBen> data) {

                if (latch != null) {
                    latch.countDown();
                }

                // A response failing its success check leaves the old list. A transport failure,
                // below, posts null so observers clear it.
                if (data.isSuccess()) {
                    responseBodyBen.postValue(data.getData());
                }


            }

            @Override
            public void onFailure(String msg) {
                if (latch != null) {
                    latch.countDown();
                }
                responseBodyBen.postValue(null);

            }
        });


    }


    public void isReadNews() {


        mRepository.isReadNews(new LoadDataCallback<IsReadResponseFIrstData<IsReadResponseSecondData>>() {


            @Override
            public void onSuccess(IsReadResponseFIrstData<IsReadResponseSecondData> data) {

                if (latch != null) {
                    latch.countDown();
                }

                if (data.isSuccess()) {

                    // Posts the read marker exactly as the server sends it. A failed response is
                    // only logged, and a transport failure posts nothing.
                    isRead.postValue(data.getData().getIsRed());
                    LogUtils.LOGD(TAG, "isread=" + data.getData().getIsRed());

                } else {
                    LogUtils.LOGE(TAG, "isread=");
                }


            }

            @Override
            public void onFailure(String msg) {
                if (latch != null) {
                    latch.countDown();
                }

            }
        });


    }
    public void refresh() {
        // setValue here, unlike the posts from callbacks, means refresh must be called on the main
        // thread.
        refreshing.setValue(true);

        // Three counts, one each for getTiaoMu, isReadNews and loadStatistics. tranFlw never
        // counts down, so the transaction load is not awaited.
        final CountDownLatch current = new CountDownLatch(3);
        latch = current;
        new Thread(() -> {
            try {
                current.await();
                // Only the waiter whose latch is still current clears it and ends refreshing. A
                // waiter whose latch was replaced by a newer refresh changes nothing.
                if (latch == current) {
                    latch = null;
                    refreshing.postValue(false);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

        getTiaoMu();
        isReadNews();
        // Reads static state kept on HomeFragment for the statistics filter and for the shop to
        // query.
        loadStatistics(HomeFragment.map);
        // Transactions load only when a shop is selected. The status list "02,03" is passed
        // through as-is.
        if (HomeFragment.selectShopID != null&&!HomeFragment.selectShopID.isEmpty()) {
            tranFlw(HomeFragment.selectShopID, HomeFragment.mchntCd,"02,03");
        } else {
            LogUtils.LOGD(TAG, "selectShopID=" + HomeFragment.selectShopID);
        }


    }

    private void updateDate() {
        // Formats the device's current date as a four-digit year, two-digit month and two-digit
        // day joined by hyphens. Because setValue is used, this must run on the main thread.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = sdf.format(new Date());
        this.date.setValue(date);
    }

    public LiveData<SecondNewsBen[]> getresponseBodyBen() {
        return responseBodyBen;
    }

    public LiveData<ShopItemSecondBen[]> getShopItemSecondBen() {
        return shopItemSecondBen;
    }

    public LiveData<ResponseRow[]> getResponseRow() {
        return rowsben;
    }

    /**
     * Not held by this model; each call asks the shared user repository.
     */
    public LiveData<LocalUser> getUser() {
        return userRepository.getUser();
    }

    public LiveData<String> getDate() {
        return date;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<Boolean> getStatisticsLoading() {
        return statisticsLoading;
    }

    public LiveData<Statistic> getStatistic() {
        return statistic;
    }

    public LiveData<Boolean> getAdsLoading() {
        return adsLoading;
    }

    public LiveData<List<Ad>> getAds() {
        return ads;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public LiveData<List<NewsTransation>> getnewsCheck() {
        return newsCheck;
    }

    public LiveData<String> getIsRead() {
        return isRead;
    }

}
