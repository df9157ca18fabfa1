/*
 * Requests an SMS verification code from the merchant server. getCode runs on the network
 * executor: it posts phoneNo and bussType as JSON and parses the reply into a ResponseBean. It
 * calls the callback on that background thread, so callers must move results to the UI themselves.
 */
package com.welbera.arcu2b.login.data.source;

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

/**
 * 发送短信验证码，bussType 为 "1" 时是找回密码
 */
public class SMSVerificationRepository {

    private static final String TAG = "SMSVerificationRepository";

    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    public void getCode(String phoneNo, String bussType, LoadDataCallback<ResponseBean<Object>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            // LinkedHashMap keeps phoneNo before bussType in the JSON body.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("phoneNo", phoneNo);
            params.put("bussType", bussType);
            Gson gson = new Gson();
            String bodyText = gson.toJson(params);
            LogUtils.LOGD(TAG, "request body: " + bodyText);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl(HttpHelper.SEND_SMS_CODE))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, bodyText))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // A non-2xx status becomes an IOException so it reaches the same onFailure path as
                // network errors; the response is closed first because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                bodyText = response.body().string();
                LogUtils.LOGD(TAG, "response body: " + bodyText);
                // A server-level error still arrives through onSuccess; callers must inspect
                // respCode in the bean.
                ResponseBean<Object> responseBean = gson.fromJson(bodyText, new TypeToken<ResponseBean<Object>>(){}.getType());
                callback.onSuccess(responseBean);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // Malformed JSON also lands here; getLocalizedMessage may return null, so the
                // callback can receive a null message.
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
