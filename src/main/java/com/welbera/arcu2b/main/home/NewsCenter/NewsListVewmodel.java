/*
 * Fetches paged system notices and transaction flow through NewsResponseData and exposes each page
 * as LiveData for the list fragment. Paging state sits in static fields, so every instance shares
 * it: pageReflashNo is the page to ask for and itemancut the size of the last page counted. A
 * first page is stored in DataCreator instead of being posted, and null is posted when that page
 * is full; later pages are posted as arrays. loading is set true when a request starts and posted
 * false when it ends, on success or failure.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.main.home.NewsCenter.utils.DataCreator;
import com.welbera.arcu2b.main.home.NewsCenter.utils.NewsResponseData;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.SecondNewsBen;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.firstNewsBen;
import com.welbera.arcu2b.main.home.TranFlwBen;
import com.welbera.arcu2b.main.home.data.ResponseData;
import com.welbera.arcu2b.main.home.data.ResponseRow;
import com.welbera.arcu2b.main.home.data.Rows;
import com.welbera.arcu2b.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsListVewmodel  {

    public static int pageNo = 1;
    /**
     * The next page number sent by tranFlw() and getSystemNews(). It starts at 1 and grows only after a full page of
     * pageSize rows.
     */
    public static int pageReflashNo = 1;
    /**
     * Sent with every request alongside pageSize.
     */
    private final int maxPageSize = 20;
    public static final int pageSize = 10;
    /**
     * Stays -1 until a page is counted; the fragment requests more only when it is -1 or pageSize.
     */
    public static int itemancut = -1;

    private final MutableLiveData loading = new MutableLiveData();
    private NewsResponseData newsResponseData = new NewsResponseData();
    private final MutableLiveData<ResponseRow[]> rowsben = new MutableLiveData<>();
    private MutableLiveData<ResponseRow[]> getRowsben = new MutableLiveData<>();
    private MutableLiveData<SecondNewsBen[]> getSystemItem = new MutableLiveData<>();

    /**
     * Requests page pageReflashNo of system notices. Example: if page 1 returns 10 notices, they
     * are cached, the page moves to 2, itemancut becomes 10 and null is posted. If page 2 then
     * returns 4, those 4 are posted, itemancut becomes 4 and the page stays at 2. A page 1 with
     * fewer than 10 rows is cached and leaves the paging state unchanged.
     */
    public void getSystemNews() {
        // setValue has to run on the main thread, unlike the postValue calls in the callbacks.
        loading.setValue(true);
        Map<String,Object> params = new HashMap<>();
        params.put("maxPageSize",maxPageSize);
        params.put("pageNo",pageReflashNo);
        params.put("pageSize",pageSize);
        newsResponseData.getSystemNews(params, new LoadDataCallback<firstNewsBen<SecondNewsBen>>() {
            @Override
            public void onSuccess(firstNewsBen<SecondNewsBen> data) {
                // A response not marked as a success changes nothing except the loading flag.
                if (data.isSuccess()) {
                    if (pageReflashNo==1){
                        //首页数据缓存到 DataCreator
                        DataCreator.newsSystemTthirlyData = data.getData();
                        if (DataCreator.newsSystemTthirlyData.length == pageSize) {
                            //加载更多数据
                            pageReflashNo++;
                            itemancut = data.getData().length;
                            getSystemItem.postValue(null);
                        }
                    }else {
                        getSystemItem.postValue(data.getData());
                        itemancut = data.getData().length;
                        if (itemancut == pageSize) {
                            pageReflashNo++;
                        }
                    }
                }
                int DataLength = DataCreator.newsSystemTthirlyData == null ? 0 : DataCreator.newsSystemTthirlyData.length;
                loading.postValue(false);
            }

            @Override
            public void onFailure(String msg) {
                loading.postValue(false);
            }
        });
    }

    /**
     * Pages transaction-flow rows the same way getSystemNews pages notices, caching page 1 in
     * DataCreator.responseRows and posting later pages to getRowsben.
     */
    public void tranFlw(String shopId,String mchntCd,String transStatus) {
        // A null shop id, the literal text "null" and an empty id are all sent as the empty
        // string.
        if (shopId == null||shopId.equals("null")||shopId.isEmpty()) shopId="";
        loading.setValue(true);
        TranFlwBen.Params params = new TranFlwBen.Params(shopId,mchntCd,transStatus);
        // Page number, page size and max page size go in the wrapper, and the filters go in
        // Params.
        TranFlwBen parmas = new TranFlwBen(pageReflashNo,pageSize,maxPageSize,params);
        newsResponseData.getTranFlw(parmas, new LoadDataCallback<ResponseData<Rows<ResponseRow>>>() {
            @Override
            public void onSuccess(ResponseData<Rows<ResponseRow>> data) {
                if (data.isSuccess()) {
                    if (pageReflashNo==1){
                        //首页数据缓存到 DataCreator
                        DataCreator.responseRows = data.getData().getRows();
                        if (DataCreator.responseRows.length == pageSize) {
                            //加载更多数据
                            pageReflashNo++;
                            itemancut = data.getData().getRows().length;
                            getRowsben.postValue(null);
                        }
                    }else {
                        getRowsben.postValue(data.getData().getRows());
                        itemancut = data.getData().getRows().length;
                        if (itemancut == pageSize) {
                            pageReflashNo++;
                        }
                    }
                }
                loading.postValue(false);
            }

            @Override
            public void onFailure(String msg) {
                loading.postValue(false);
                LogUtils.LOGE("NewsListVewmodel","getTranFlw="+msg);
            }
        });
    }

    public LiveData<Boolean> getLoading() { return loading; }

    /**
     * The stream addPayItem observes; null means the first page went to DataCreator.
     */
    public LiveData<ResponseRow[]> getResponseRow() { return getRowsben;}

    public LiveData<SecondNewsBen[]> getSystemItem() {return getSystemItem;}

}
