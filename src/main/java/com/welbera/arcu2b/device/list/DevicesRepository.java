/*
 * Sends the device-list screen's three requests to the merchant server: a page of devices, the
 * shop list and a device status change. Each method moves its work onto MyApplication's networkIO
 * executor, serialises its input with Gson, and POSTs it as JSON to a path resolved by
 * HttpHelper.getMerchantUrl. A successful HTTP reply is parsed into the callback's generic type
 * and passed to onSuccess. A non-success status, an I/O error or unparsable JSON reaches onFailure
 * as the exception's message. Both callbacks run on the network thread, not the main thread.
 */
package com.welbera.arcu2b.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.main.home.data.ShopItemBen;
import com.welbera.arcu2b.main.home.data.ShopItemSecondBen;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DevicesRepository {
    private static final String TAG = "DevicesRepository";
    /**
     * One client from HttpHelper is shared by all three requests of this repository.
     */
    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    /**
     * 获取商户可展示的设备列表
     */
    public void getDevices(DevicesReq params, LoadDataCallback<ResponseBean<DevicesResp>> callback) {
        // The blocking execute() below must stay off the main thread, which is why the whole
        // request runs inside this task.
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            // The body takes its shape from DevicesReq's fields: pageNo, pageSize and a nested
            // params object.
            String body = gson.toJson(params);
            LogUtils.LOGD(TAG, "request bodydevice: " + body);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchantDeviceManage/showDeviceAPPPage"))
                    .post(RequestBody.create(body, HttpHelper.MEDIA_TYPE_JSON))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    LogUtils.LOGD(TAG, "response body: " + responseBody);
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // Gson can build DevicesResp inside ResponseBean rather than a plain map.
                    callback.onSuccess(gson.fromJson(responseBody, new TypeToken<ResponseBean<DevicesResp>>() {
                    }));
                } else {
                    // The response is closed before throwing. The throw is caught just below, so
                    // the caller sees "Unexpected code …" through onFailure rather than an
                    // exception.
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
    /**
     * 获取店铺信息
     */
    public void getBingDing(LoadDataCallback<ShopItemBen<ShopItemSecondBen>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            // Gson turns null into the text "null", so this request sends a JSON null as its body.
            String body = gson.toJson(null);
            LogUtils.LOGD(TAG, "request body: " + body);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchantDeviceManage/queryShop"))
                    .post(RequestBody.create(body, HttpHelper.MEDIA_TYPE_JSON))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    LogUtils.LOGD(TAG, "response bodyshopName: " + responseBody);
                    callback.onSuccess(gson.fromJson(responseBody, new TypeToken<ShopItemBen<ShopItemSecondBen>>() {
                    }));
                } else {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
    /**
     * 设置设备状态
     */
    public void updateDeviceStatus(Map<String, String> params, LoadDataCallback<ResponseBean<Object>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            // Keys go out in the order the caller put them into the map; a LinkedHashMap keeps
            // that order.
            String body = gson.toJson(params);
            LogUtils.LOGD(TAG, "request body: " + body);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchantDeviceManage/updateDeviceStatus"))
                    .post(RequestBody.create(body, HttpHelper.MEDIA_TYPE_JSON))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    LogUtils.LOGD(TAG, "response body: " + responseBody);
                    callback.onSuccess(gson.fromJson(responseBody, new TypeToken<ResponseBean<Object>>() {
                    }));
                } else {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
