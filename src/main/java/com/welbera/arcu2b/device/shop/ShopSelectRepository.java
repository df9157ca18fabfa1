/*
 * Fetches the merchant's shop list by POSTing an empty JSON body to the queryShop endpoint on the
 * network executor. The whole response is parsed with Gson into ResponseBean<List<Shop>> and
 * passed to the callback. A non-2xx status, an empty body and malformed JSON all end in onFailure
 * with the exception's message. Both callback methods run on the network thread, so callers must
 * post any UI updates.
 */
package com.welbera.arcu2b.device.shop;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShopSelectRepository {

    private static final String TAG = "ShopSelectRepository";
    private final OkHttpClient client;

    public ShopSelectRepository() {
        client = HttpHelper.getOkHttpClient();
    }

    public void getShops(LoadDataCallback<ResponseBean<List<Shop>>> callback) {
        // All work, including the callback, runs on the networkIO thread rather than on the
        // caller's thread.
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchantDeviceManage/queryShop"))
                    .post(RequestBody.create("", HttpHelper.MEDIA_TYPE_JSON))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    // Close before throwing so the unread response does not hold its connection.
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                String body = response.body().string();
                LogUtils.LOGD(TAG, "response body: " + body);
                ResponseBean<List<Shop>> responseBean = gson.fromJson(
                        body,
                        new TypeToken<ResponseBean<List<Shop>>>() {
                        }.getType()
                );
                // Gson returns null for an empty body, which is turned into a failure here.
                if (responseBean == null) {
                    throw new IOException("Empty response body");
                }
                callback.onSuccess(responseBean);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // The message may be null when the exception carries none.
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }

}
