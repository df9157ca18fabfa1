/*
 * Fetches home-screen data over HTTP with one shared OkHttp client. Each public method hands its
 * work to the networkIO executor, serializes any input with Gson and posts it as JSON to a data or
 * merchant URL from HttpHelper. It then parses the reply into a typed bean and reports through a
 * LoadDataCallback, so callbacks run on that executor's thread rather than the caller's. IO errors
 * and Gson parse errors are caught and passed to onFailure as the exception message. The methods
 * differ in whether the HTTP status is checked before parsing, after it, or not at all.
 */
package com.welbera.arcu2b.main.home;

import static com.welbera.arcu2b.util.LogUtils.LOGD;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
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

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HomeRepository {
    private static final String TAG = "HomeRepository";

    /**
     * A single client built by HttpHelper and reused by every request in this repository.
     */
    private final OkHttpClient client;

    public HomeRepository() {
        client = HttpHelper.getOkHttpClient();
    }

    /**
     * Posts the transaction query and logs the raw body before checking the status. A non-2xx
     * reply becomes an IOException and reaches onFailure with that message.
     */
    public void getTranFlw(TranFlwBen tranFlwBen, LoadDataCallback<ResponseData<Rows<ResponseRow>>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String bodyTranFlw = gson.toJson(tranFlwBen);
            LOGD(TAG, "request bodyTranFlw=: " + bodyTranFlw);
            Request request = new Request.Builder()
                    .url(HttpHelper.getDataUrl("/tranFlw/queryRealMerchantApp"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, bodyTranFlw)).build();

            try {
                Response response = client.newCall(request).execute();
                // string() reads the whole body and closes it, so the body can be read only once
                // here.
                String responseBody = response.body().string();
                LOGD(TAG, "responseBody getshopTranFlw" + responseBody);
                if(response.isSuccessful()){
                }else {
                    throw new IOException("Unexpected code " + response);
                }
                // Gson reports parse errors as runtime exceptions, which the catch below
                // also handles, so malformed JSON reaches onFailure.
                ResponseData<Rows<ResponseRow>> responseRowResponseData = gson.fromJson(responseBody, new TypeToken<ResponseData<Rows<ResponseRow>>>(){}.getType());
                callback.onSuccess(responseRowResponseData);

            } catch (IOException | JsonParseException e) {
                // Failures carry only the exception's localized message; for a bad status that is
                // the text built from the response.
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the JSON literal null, because Gson turns a null object into the text null. The status
     * is not checked here, so any reply body that parses as JSON goes to onSuccess.
     */
    public void getShopNameItem(LoadDataCallback<ShopItemBen<ShopItemSecondBen>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String bodyRateItem = gson.toJson(null);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/shop/queryShopInfoById"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, bodyRateItem)).build();

            try {
                Response response = client.newCall(request).execute();
                String responseBody = response.body().string();
                LOGD(TAG, "responseBody getshopItem" + responseBody);
                // An empty body makes Gson return null, so onSuccess can receive null here.
                ShopItemBen<ShopItemSecondBen> shopItemBen = gson.fromJson(responseBody, new TypeToken<ShopItemBen<ShopItemSecondBen>>(){}.getType());
                callback.onSuccess(shopItemBen);
            } catch (IOException | JsonParseException e) {
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }
    /**
     * Serializes the raw Map as a JSON object; for example, a map with two keys becomes a
     * two-field object.
     */
    public void getStatistics(Map params, LoadDataCallback<ResponseBean<Statistic>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String req = gson.toJson(params);
            LOGD(TAG, "====" + req);
            Request request = new Request.Builder()
                        .url(HttpHelper.getDataUrl("/BusinessAnalysis/merchantAppHomePage"))
                        .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, req)).build();
            try {
                Response response = client.newCall(request).execute();
                // The status is checked before the body is read, and closing the response first
                // releases its connection before the IOException goes to onFailure.
                if (!response.isSuccessful()) { response.close(); throw new IOException("Unexpected code " + response); }
                String responseBody = response.body().string();
                LOGD(TAG, "agetStatistics -- response body: " + responseBody);
                ResponseBean<Statistic> statisticResponseBean = gson.fromJson(responseBody, new TypeToken<ResponseBean<Statistic>>(){}.getType());
                callback.onSuccess(statisticResponseBean);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
    /**
     * Posts an empty body using the (content, media type) overload of RequestBody.create, while
     * the other methods pass the media type first; both forms build a JSON-typed body.
     */
    public void getAds(LoadDataCallback<ResponseBean<List<Ad>>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            LOGD(TAG, "-----------------getAds----------------");
            Gson gson = new Gson();
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/advert/showAdvert"))
                    .post(RequestBody.create("", HttpHelper.MEDIA_TYPE_JSON)).build();
            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) { response.close(); throw new IOException("Unexpected code " + response); }
                String responseBody = response.body().string();
                LOGD(TAG, "getAds -- response body: " + responseBody);
                ResponseBean<List<Ad>> adResponseBean = gson.fromJson(responseBody, new TypeToken<ResponseBean<List<Ad>>>(){}.getType());
                callback.onSuccess(adResponseBean);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                LOGD(TAG, e.getMessage());
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts a null JSON body to the advice endpoint. An empty reply fails with a null message and
     * returns early, so callbacks must accept a null message.
     */
    public void isReadNews( LoadDataCallback<IsReadResponseFIrstData<IsReadResponseSecondData>>callback){
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String bodyNewsbase = gson.toJson(null);
            Request request1 = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/advice/showAppAdvice"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, bodyNewsbase)).build();
            try {
                Response response1 = client.newCall(request1).execute();
                String responseHasNewsbody =response1.body().string();
                if(responseHasNewsbody.isEmpty()|| responseHasNewsbody.equals(null)){
                    callback.onFailure(null);
                    return;
                }
                LOGD(TAG, "responseBody isReadNews" + responseHasNewsbody);
                // Parsing runs before the status check, so an error reply that is not valid JSON
                // reports the parse error instead of the status code.
                IsReadResponseFIrstData <IsReadResponseSecondData>  shopNewsBen = gson.fromJson(responseHasNewsbody, new TypeToken<IsReadResponseFIrstData<IsReadResponseSecondData>>() {}.getType());
                if(response1.isSuccessful()){
                }else {
                    throw new IOException("Unexpected code " + response1);
                }
                // Reached only for a 2xx reply whose body parsed.
                callback.onSuccess(shopNewsBen);
            } catch (IOException | JsonParseException e) {
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Follows the same steps as isReadNews, but the caller supplies the endpoint path, which
     * getMerchantUrl resolves, and the Map is sent as the JSON body.
     */
    public void responseNewsbase(String gonggaostring, Map tranFlwBen, LoadDataCallback< firstNewsBen <SecondNewsBen> >callback){
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String bodyNewsbase = gson.toJson(tranFlwBen);

            Request request1 = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl(gonggaostring))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, bodyNewsbase)).build();
            try {
                Response response1 = client.newCall(request1).execute();
                String responseHasbody =response1.body().string();
                // The body is logged before the empty check, unlike in isReadNews, so empty
                // replies also show up in the log.
                LOGD(TAG, "responseBodyGongGao=" + responseHasbody);
                if(responseHasbody.isEmpty()|| responseHasbody.equals(null)){
                    callback.onFailure(null);
                    return;
                }
                firstNewsBen <SecondNewsBen> shopNewsBen = gson.fromJson(responseHasbody, new TypeToken<firstNewsBen<SecondNewsBen>>() {}.getType());
                if(response1.isSuccessful()){
                }else {
                    // A non-2xx reply throws here even after a successful parse, which sends the
                    // status text to onFailure.
                    throw new IOException("Unexpected code " + response1);
                }
                callback.onSuccess(shopNewsBen);
            } catch (IOException | JsonParseException e) {
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }


}
