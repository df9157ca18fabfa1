/*
 * Sends a password-reset request as JSON to the merchant forgetPwd endpoint on the network
 * executor and reports the outcome through a LoadDataCallback. The parameter map is serialized
 * with Gson, and the reply is parsed into a ResponseBean<Object> passed to onSuccess. A non-2xx
 * status, an I/O error or a JSON parse error each ends in onFailure with the exception's localized
 * message. Both callbacks run on the network thread, so callers must hand results to the main
 * thread themselves.
 */
package com.welbera.arcu2b.login.reset;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResetPasswordRepository {

    private static final String TAG = "ResetPasswordRepository";

    private final OkHttpClient client;

    public ResetPasswordRepository() {
        this.client = HttpHelper.getOkHttpClient();
    }

    public void resetPassword(Map<String, String> params, LoadDataCallback<ResponseBean<Object>> callback) {
        // The call blocks on execute(), which is why it runs on networkIO rather than the caller's
        // thread.
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String bodyText = gson.toJson(params);
            // The body carries the password hash and verification code, so only the keys are logged
            LogUtils.LOGD(TAG, "request keys: " + params.keySet());
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/login/forgetPwd"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, bodyText))
                    .build();
            Response response;
            try {
                response = client.newCall(request).execute();
                // Closing before throwing releases the connection. The IOException is caught below
                // and becomes onFailure with "Unexpected code" plus the response description.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // string() reads the whole body and closes it, so the response needs no separate
                // close on this path.
                bodyText = response.body().string();
                LogUtils.LOGD(TAG, "response body: " + bodyText);
                // The anonymous TypeToken keeps the generic type, so Gson builds a
                // ResponseBean<Object>. Malformed JSON raises a JsonParseException subclass, which
                // is handled by the catch below.
                ResponseBean<Object> responseBean = gson.fromJson(bodyText, new TypeToken<ResponseBean<Object>>(){}.getType());
                callback.onSuccess(responseBean);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
