/*
 * Fetches one merchant's detail record. queryInfo runs on the network executor and builds a JSON
 * POST holding channelType and the merchant code, with the current user's token as a header. It
 * parses the reply into MerchantData<DatailedInformation>. Both outcomes are reported to the
 * callback from that worker thread; a failure arrives as the exception's message.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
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
 * 代理商后台请求得到项结果
 */
public class ResponseData {
    private final String TAG = "Response";
    private OkHttpClient client;
    private DatailedInformation datailedInformation = null;
    /**
     * This fixed value is sent as channelType on every query.
     */
    private final String channelType = "1";

    public ResponseData() {
    }

    /*获取商户信息*/
    public void queryInfo(String mcId, LoadDataCallback<MerchantData<DatailedInformation>> loadDataCallback) {
        // The client is fetched again on the calling thread at each call, replacing the field
        // before the background task runs.
        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
            // The user is read when the task runs, not when queryInfo is called, and its token
            // authenticates the request.
            LocalUser user = UserRepository.getInstance().getUser().getValue();
            Map<String, String> map = new HashMap<>();
            map.put("channelType", channelType);
            map.put("mchntCd", mcId);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtils.LOGD(TAG, "responseBodyInformation" + "json===" + json);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchant/queryInfo"))
                    .addHeader("token",user.getToken())
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, json))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // A non-2xx reply becomes an IOException and, like network errors, reaches
                // onFailure.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // OkHttp's string() reads the whole body and closes it, so the response needs no
                // separate close on this path.
                String result = response.body().string();
                LogUtils.LOGD(TAG, "responseBodyInformation" + result);
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // DatailedInformation inside MerchantData. Malformed JSON throws a
                // JsonParseException subclass, which is caught below.
                loadDataCallback.onSuccess(gson.fromJson(result, new TypeToken<MerchantData<DatailedInformation>>() {
                }));
            } catch (IOException | JsonParseException e) {
                LogUtils.LOGD(TAG,"请求数据失败");
                e.printStackTrace();
                // The message passed on may be null, for example when the exception carries no
                // message.
                loadDataCallback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
