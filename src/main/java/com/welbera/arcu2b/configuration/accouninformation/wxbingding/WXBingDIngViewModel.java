package com.welbera.arcu2b.configuration.accouninformation.wxbingding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 微信绑定: asks whether the signed-in account is bound to WeChat, binds it with a WeChat auth code
 * and unbinds it. Requests run on the networkIO executor, so every result is posted.
 */
public class WXBingDIngViewModel {
    private static final String TAG = "WXBingDIngViewModel";

    /** The bound WeChat id; empty when not bound. */
    private final MutableLiveData<String> isCheckBind = new MutableLiveData<>();
    private final MutableLiveData<ResponseBean> bIngDing = new MutableLiveData<>();
    private final MutableLiveData<ResponseBean> uNbind = new MutableLiveData<>();
    /** Posted after a successful bind or unbind, so the screen flips its status label. */
    private final MutableLiveData<String> isBangDingcode = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    private interface OnResponse {
        void onResponse(ResponseBean<Object> bean);
    }

    /** 查询是否绑定微信 */
    public void ResponseIsCheckBind() {
        post(HttpHelper.getMerchantUrl(HttpHelper.CHECK_BIND), new HashMap<>(), bean -> {
            if (bean.isSuccess()) {
                isCheckBind.postValue(bean.getData() == null ? "" : String.valueOf(bean.getData()));
            }
        });
    }

    /** 绑定微信, with the code WeChat's authorization returned */
    public void WechatBingDing(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        post(HttpHelper.getAdapterUrl(HttpHelper.APP_LOGN_WXAUTHBIND), map, bean -> {
            bIngDing.postValue(bean);
            if (bean.isSuccess()) isBangDingcode.postValue(bean.getRespCode());
        });
    }

    /** 解绑微信 */
    public void weChatUnBin() {
        post(HttpHelper.getMerchantUrl(HttpHelper.WECHECK_UNBIND), new HashMap<>(), bean -> {
            uNbind.postValue(bean);
            if (bean.isSuccess()) isBangDingcode.postValue(bean.getRespCode());
        });
    }

    /**
     * POSTs the map as JSON (the token comes from the shared client). A network failure, a non-2xx
     * status or a body that does not parse is logged and posted as a prompt.
     */
    private void post(String url, Map<String, String> map, OnResponse onResponse) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(gson.toJson(map), HttpHelper.MEDIA_TYPE_JSON))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                String body = response.body().string();
                LogUtils.LOGD(TAG, "response body: " + body);
                onResponse.onResponse(gson.fromJson(body, new TypeToken<ResponseBean<Object>>() {
                }));
            } catch (IOException | JsonParseException e) {
                LogUtils.LOGE(TAG, "请求数据失败: " + e.getMessage());
                promptEvent.postValue(new Event<>(e.getLocalizedMessage()));
            }
        });
    }

    public LiveData<String> getIsCheckBind() {
        return isCheckBind;
    }

    public LiveData<ResponseBean> getBIngDing() {
        return bIngDing;
    }

    public LiveData<ResponseBean> getUNbind() {
        return uNbind;
    }

    public LiveData<String> getisBangDingcode() {
        return isBangDingcode;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }
}
