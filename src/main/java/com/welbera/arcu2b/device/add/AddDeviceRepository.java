/*
 * Sends a device registration to the merchant server. On the networkIO executor it serializes the
 * parameter map to JSON, posts it to the addDeviceInMch merchant path with the shared OkHttp
 * client, and parses the reply as ResponseBean<Object>. The result or the error text is handed to
 * the callback on that background thread, so receivers must post to the UI thread.
 */
package com.welbera.arcu2b.device.add;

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

/**
 * <p>注册设备</p>
 */
public class AddDeviceRepository {
    private static final String TAG = "AddDeviceRepository";
    /**
     * The client comes from HttpHelper rather than being built per repository.
     */
    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    /**
     * 添加新设备
     *
     * @param params   请求参数
     * @param callback 成功返回响应结果，失败返回错误信息
     */
    public void addDevice(Map<String, String> params,
                        LoadDataCallback<ResponseBean<Object>> callback) {
        // Returns at once. All of the work and the callback run later on the network executor.
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String requestBody = gson.toJson(params);
            LogUtils.LOGD(TAG, "request body: " + requestBody);

            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchantDeviceManage/addDeviceInMch"))
                    .post(RequestBody.create(requestBody, HttpHelper.MEDIA_TYPE_JSON))
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // A non-2xx reply is closed and turned into an IOException, so it reaches
                // onFailure by the same path as network errors and malformed JSON.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                String result = response.body().string();
                LogUtils.LOGD(TAG, "response body: " + result);
                // The TypeToken keeps the generic type, so the body is parsed as
                // ResponseBean<Object>.
                callback.onSuccess(gson.fromJson(result,
                        new TypeToken<ResponseBean<Object>>() {
                        }));
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
