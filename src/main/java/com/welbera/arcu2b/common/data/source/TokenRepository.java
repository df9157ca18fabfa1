/*
 * Refreshes a token by posting JSON to the merchant refreshToken endpoint on the shared
 * OkHttpClient. The reply is parsed into a ResponseBean<String>. updateToken blocks the calling
 * thread. updateTokenAsync runs it on the networkIO executor and routes the result or the error to
 * a LoadDataCallback. Only HTTP-level failure is checked here; the caller reads respCode with
 * isSuccess or isTokenExpired.
 */
package com.welbera.arcu2b.common.data.source;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TokenRepository {

    private static final String TAG = "TokenRepository";

    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    public ResponseBean<String> updateToken(String token) throws IOException {
        // LinkedHashMap keeps insertion order, so the body is serialised as
        // {"channelId":"21","token":"..."}.
        Map<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("channelId", "21");
        requestMap.put("token", token);
        String reqJson = new Gson().toJson(requestMap);
        // bodies carry the token, so only their length is logged
        LogUtils.LOGD(TAG, "request body11111111111111: " + reqJson.length());
        Request request = new Request.Builder()
                .url(HttpHelper.getMerchantUrl("/auth/refreshToken"))
                .post(RequestBody.create(reqJson, HttpHelper.MEDIA_TYPE_JSON))
                .build();
        // A synchronous call. Android rejects network calls on the main thread, so this must run
        // on a worker thread, as updateTokenAsync does.
        Response response = client.newCall(request).execute();
        // A non-2xx status closes the response before throwing, so the connection is released. The
        // status appears in the message.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the whole body and closes it.
        String resJson = response.body().string();
        LogUtils.LOGD(TAG, "request body2222222222: " + resJson.length());
        // The anonymous TypeToken keeps the generic type, so data is parsed as a String and not
        // left untyped.
        return new Gson().fromJson(resJson,
                new TypeToken<ResponseBean<String>>() {
                }.getType());
    }

    /**
     * Runs on the networkIO executor, and the callback fires on that thread. An IOException or a
     * JSON parse error reaches onFailure.
     */
    public void updateTokenAsync(String token,
                                 LoadDataCallback<ResponseBean<String>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            // Only IOException and JsonParseException are caught; any other runtime exception from
            // updateToken escapes the task without calling the callback.
            try {
                callback.onSuccess(updateToken(token));
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }

}
