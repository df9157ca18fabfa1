/*
 * Sends three kinds of signed payment requests as JSON POSTs to the same "/qrcodePay" adapter URL
 * over one shared OkHttp client. Each method puts its payload in a RequestBean with the caller's
 * signature, serializes it with Gson, posts it, and parses the reply into a ResponseBean2 of the
 * expected type. applyForQRCode and payThroughPullMode run on the networkIO executor and report
 * through a callback. transactionQuery runs on the caller's thread and throws on failure. The
 * signature is attached exactly as given and is not computed or checked here.
 */
package com.welbera.arcu2b.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.RequestBean;
import com.welbera.arcu2b.common.data.ResponseBean2;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.pay.barcode.showing.QRCodeReq;
import com.welbera.arcu2b.pay.barcode.showing.QRCodeResp;
import com.welbera.arcu2b.pay.barcode.showing.QueryReq;
import com.welbera.arcu2b.pay.scan.amount.PayReq;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Pay 仓库
 */
public class PaymentRepository {

    private static final String TAG = "PaymentRepository";

    /**
     * Taken once from HttpHelper in the constructor and shared by all three requests, so every
     * call uses the same client settings.
     */
    private final OkHttpClient client;

    public PaymentRepository() {
        this.client = HttpHelper.getOkHttpClient();
    }

    /**
     * Returns at once; the request runs on the networkIO executor. Only IOException and
     * JsonParseException become onFailure. Any other exception thrown inside the task is not
     * caught here.
     */
    public void applyForQRCode(QRCodeReq data, String sign,
                               LoadDataCallback<ResponseBean2<QRCodeResp>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            RequestBean<QRCodeReq> bean = new RequestBean<>(data);
            bean.setSign(sign);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type RequestBean<QRCodeReq>, so
            // Gson serializes the nested data using its declared type rather than the erased one.
            Type type = new TypeToken<RequestBean<QRCodeReq>>() {
            }.getType();
            String jsonStr = gson.toJson(bean, type);

            LogUtils.LOGD(TAG, "request body1: " + jsonStr);

            Request request = new Request.Builder()
                    .url(HttpHelper.getAdapterUrl("/qrcodePay"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, jsonStr))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // A non-2xx reply closes the response to free the connection, then throws inside
                // the try so the catch reports it. For example, HTTP 500 reaches onFailure with a
                // message starting "Unexpected code Response{".
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // string() reads the whole body into memory, and the body can be read only once,
                // which is why it is stored before logging and parsing.
                String responseBody = response.body().string();
                LogUtils.LOGD(TAG, "response body2: " + responseBody);
                // JSON that does not match the ResponseBean2<QRCodeResp> shape throws a
                // JsonParseException subtype, which the catch below turns into onFailure.
                ResponseBean2<QRCodeResp> response2 = gson.fromJson(responseBody,
                        new TypeToken<ResponseBean2<QRCodeResp>>() {
                        });
                // Runs on the networkIO worker thread, not the main thread, so any UI work must be
                // posted back by the caller.
                callback.onSuccess(response2);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }

        });
    }

    /**
     * Blocks until the reply arrives, so it must be called off the Android main thread. A network
     * error or non-2xx status throws IOException. A malformed body throws an unchecked
     * JsonParseException, which is not declared.
     */
    public ResponseBean2<TransInfo> transactionQuery(QueryReq params, String sign) throws IOException {
        RequestBean<QueryReq> bean = new RequestBean<>(params);
        bean.setSign(sign);
        Gson gson = new Gson();
        Type type = new TypeToken<RequestBean<QueryReq>>() {
        }.getType();
        String jsonStr = gson.toJson(bean, type);

        LogUtils.LOGD(TAG, "request body3: " + jsonStr);

        Request request = new Request.Builder()
                .url(HttpHelper.getAdapterUrl("/qrcodePay"))
                .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, jsonStr))
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        String responseBody = response.body().string();
        LogUtils.LOGD(TAG, "response body4: " + responseBody);

        return gson.fromJson(responseBody, new TypeToken<ResponseBean2<TransInfo>>() {
        });
    }

    /**
     * Follows the same path as applyForQRCode, but with a PayReq payload and a
     * ResponseBean2<TransInfo> result. onSuccess and onFailure are also called on the networkIO
     * thread.
     */
    public void payThroughPullMode(PayReq params, String sign,
                                   LoadDataCallback<ResponseBean2<TransInfo>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            RequestBean<PayReq> bean = new RequestBean<>(params);
            bean.setSign(sign);
            Gson gson = new Gson();
            Type type = new TypeToken<RequestBean<PayReq>>() {
            }.getType();
            String jsonStr = gson.toJson(bean, type);

            LogUtils.LOGD(TAG, "request body5: " + jsonStr);

            Request request = new Request.Builder()
                    .url(HttpHelper.getAdapterUrl("/qrcodePay"))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, jsonStr))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                String responseBody = response.body().string();
                LogUtils.LOGD(TAG, "response body6: " + responseBody);
                ResponseBean2<TransInfo> response2 = gson.fromJson(responseBody,
                        new TypeToken<ResponseBean2<TransInfo>>() {
                        });
                callback.onSuccess(response2);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
