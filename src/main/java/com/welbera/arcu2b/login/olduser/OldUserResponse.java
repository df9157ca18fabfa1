/*
 * Sends an old-user staff lookup to the merchant server and hands the parsed result to a callback.
 * getUserstaffid turns the given map into JSON with Gson and posts it to the queryStaffOld
 * merchant endpoint on the application's network executor. It parses the reply into a
 * ResponseFiretBen of ResponseItemBen. The callback runs on that background thread, so callers
 * must not touch views from it directly.
 */
package com.welbera.arcu2b.login.olduser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.login.olduser.setingpassword.ResponseFiretBen;
import com.welbera.arcu2b.login.olduser.setingpassword.ResponseItemBen;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OldUserResponse {
    private static final String TAG = "OldUserResponse";
    /**
     * Shared OkHttp client from HttpHelper, reused for every request this object sends.
     */
    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    public void getUserstaffid(Map body, LoadDataCallback<ResponseFiretBen<ResponseItemBen>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String json = gson.toJson(body);
            LogUtils.LOGD(TAG, "request body: " + json);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/staff/queryStaffOld"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, json))
                    .build();
            try {
                // A blocking execute is acceptable here because the whole body runs on the network
                // executor, not the main thread.
                Response response = client.newCall(request).execute();

                // A non-2xx reply becomes an IOException, so it ends in the same onFailure path as
                // a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                String responseText = response.body().string();
                LogUtils.LOGD(TAG, "reponse body:" + responseText);
                // The anonymous TypeToken keeps the generic type, so Gson builds ResponseItemBen
                // data instead of generic maps.
                ResponseFiretBen<ResponseItemBen> responseFiretBen = gson.fromJson(responseText, new TypeToken<ResponseFiretBen<ResponseItemBen>>(){}.getType());
                callback.onSuccess(responseFiretBen);
            } catch (IOException | JsonParseException e) {
                LogUtils.LOGE(TAG, e.getMessage());
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
