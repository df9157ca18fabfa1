/*
 * Posts a merchant code as a multipart form to one of two status endpoints and passes the parsed
 * ResponsBean to a LoadDataCallback. Each call sets a loading flag on the calling thread, then
 * runs the request on the application's networkIO executor, so callbacks arrive on that executor's
 * thread. HTTP and parse errors end in onFailure with the exception message, and loading is set
 * back to false on both paths.
 */
package com.welbera.arcu2b.main.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.configuration.changPassWord.ResponsBean;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:
 * 〈 查询支付宝、微信认证状态 〉
 */
public class ResponseData {
    private static final String TAG = "ResponseData";
    private final MutableLiveData<Boolean> statisticsLoading;
    /**
     * Reassigned from HttpHelper on every request, so all calls share whatever client it returns.
     */
    private OkHttpClient client;
    public ResponseData() {
        statisticsLoading = new MutableLiveData<>();//是否加载中
    }
    //请求支付宝认证状态
    public void responseTypeShanghu(String mchntcd, LoadDataCallback<ResponsBean> callback ) {
        // setValue must be called on the main thread, so these methods must be called from it; the
        // resets use postValue because they run on the executor.
        statisticsLoading.setValue(true);
        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
            MultipartBody.Builder resquestBodyUB = new MultipartBody.Builder().setType(MultipartBody.FORM);
            resquestBodyUB.addFormDataPart("mchntCd", mchntcd);
            LogUtils.LOGD(TAG, "resquestBodyUB" + mchntcd);
            Gson gson = new Gson();
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/alipay/queryAlipayCustomerState"))
                    .post(resquestBodyUB.build())
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // The body is read before the status check, so error bodies are logged too; it can
                // only be read once, hence the local copy.
                String responseBodyShanghu = response.body().string();
                LogUtils.LOGD(TAG,"responseBodyShanghu"+responseBodyShanghu);
                // A non-2xx status becomes an IOException so it shares the failure path.
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                statisticsLoading.postValue(false);
                // Loading is cleared before this callback here, but after it in
                // responseTypeWechat; a body that Gson parses to null, such as an empty one,
                // reaches onSuccess as null.
                callback.onSuccess(gson.fromJson(responseBodyShanghu, new TypeToken<ResponsBean>() {}));
            } catch (IOException | JsonParseException e) {
                statisticsLoading.postValue(false);
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }
    //请求微信认证状态
    public void responseTypeWechat(String mchntcd, LoadDataCallback<ResponsBean> callback) {
        statisticsLoading.setValue(true);
        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
            MultipartBody.Builder resquestBodyUB = new MultipartBody.Builder().setType(MultipartBody.FORM);
            resquestBodyUB.addFormDataPart("mchntCd",mchntcd);
            LogUtils.LOGD(TAG,"resquestBodyWX"+mchntcd);
            Gson gson= new Gson();
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/alipay/querywxCustomerStateMerchant"))
                    .post(resquestBodyUB.build())
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String responseBodyWechat = response.body().string();
                LogUtils.LOGD(TAG,"responseBodyWchat="+ responseBodyWechat);
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                ResponsBean beanWechat = gson.fromJson(responseBodyWechat, new TypeToken<ResponsBean>(){});
                // An empty body parses to null; turning that case into an IOException sends the
                // caller to onFailure instead of passing it a null bean.
                if (beanWechat == null) throw new IOException("Empty response body");
                callback.onSuccess(beanWechat);
                statisticsLoading.postValue(false);
            } catch (IOException | JsonParseException e){
                LogUtils.LOGE(TAG, "responseBody IOException=" +e.getMessage());
                statisticsLoading.postValue(false);
                callback.onFailure(e.getMessage());
                e.printStackTrace();
            }
        });
        }

    /**
     * Read-only view of the flag: it is set true when a request starts and false when one ends, so
     * with overlapping requests the first to finish clears it.
     */
    public LiveData<Boolean> getLoading() {return  statisticsLoading;}



}
