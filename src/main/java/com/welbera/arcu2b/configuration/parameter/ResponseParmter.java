/*
 * Fetches the product parameters with a POST carrying an empty JSON-typed body to the URL that
 * HttpHelper.getMerchantUrl builds for the product-detail path. The request runs on the network
 * executor, and Gson parses the reply into a ResponseBen. The callback runs on that background
 * thread, not on the main thread. A non-2xx status is turned into an IOException; that and any I/O
 * or JSON parse error are only logged, and neither callback method is called for them.
 */
package com.welbera.arcu2b.configuration.parameter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResponseParmter {


    private OkHttpClient client;
    private final String TAG = "ResponseParmter";

    public void getResponse(LoadDataCallback<ResponseBen> callback) {
        // The client is fetched from HttpHelper on each call and kept in a field that the
        // background task reads.
        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/productDetail/getProductDetails"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, ""))
                    .build();

            // try-with-resources closes the response and its body after the string is read.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                String responseBodyInformation = response.body().string();
                LogUtils.LOGD(TAG, "responseBodyInformation" + responseBodyInformation);
                // Only a body with respCode "00" reaches onSuccess; any other goes to onFailure
                // with the server's message.
                ResponseBen<ItemBen> responseBodyInformation_ben = gson.fromJson(responseBodyInformation, new TypeToken<ResponseBen<ItemBen>>() {
                }.getType());
                if (responseBodyInformation_ben.isSuccess()) {
                    callback.onSuccess(responseBodyInformation_ben);
                } else {
                    callback.onFailure(responseBodyInformation_ben.getRespMsg());
                }
            } catch (IOException | JsonParseException e) {
                LogUtils.LOGD(TAG, "" + e.getMessage());
                e.printStackTrace();
            }
        });
    }

}
