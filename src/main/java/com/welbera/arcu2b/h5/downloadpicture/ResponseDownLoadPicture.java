/*
 * Posts a parameter map as JSON to a given URL and hands the parsed reply, a ResronseFirstBen
 * wrapping ResponseSecondBen, to a LoadDataCallback. The caller's thread only logs the URL,
 * fetches the client and queues a task on the networkIO executor. The request, the status check
 * and the parsing all run in that task, and so do both callback methods.
 */
package com.welbera.arcu2b.h5.downloadpicture;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResponseDownLoadPicture {
    private final String TAG = ResponseDownLoadPicture.class.getCanonicalName();

    /**
     * Reassigned from HttpHelper on every getPictureURl call before the task is queued; the task
     * reads this field when it runs, not a local copy.
     */
    private OkHttpClient client;

    /**
     * Returns at once; onSuccess and onFailure are later invoked on the networkIO thread, so a UI
     * caller must switch threads itself.
     */
    public void getPictureURl(Map<String, Object> params, String url, LoadDataCallback<ResronseFirstBen<ResponseSecondBen>> callback) {

        LogUtils.LOGD(TAG, "imageUrl=" + url);
        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
         /*第一步生成Gson, 此步可以传入一些配置, 此处代码没有用到,
         如:SerializeNulls可以保存值为null的属性*/
            Gson gson = new Gson();
            //Gson可以将对象转为json的string, 也可以将json的string转为Java对象
            String json = gson.toJson(params);

            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, json))
                    .build();
            try {
                // A synchronous call, acceptable only because it runs on the executor thread
                // rather than the caller's.
                Response response = client.newCall(request).execute();

                // The body is read before the status check so that error replies are logged too;
                // OkHttp lets a body be read only once, so later code must reuse this string.
                String responseBody = response.body().string();
                LogUtils.LOGD(TAG, "responseBodyPicture===" + responseBody);
                // A non-2xx status is turned into an IOException so it takes the same catch path
                // as network errors, and the callback receives "Unexpected code ..." with the
                // response.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                // The anonymous TypeToken keeps the nested generic type, so Gson builds a
                // ResponseSecondBen inside ResronseFirstBen instead of generic maps.
                callback.onSuccess(gson.fromJson(responseBody, new TypeToken<ResronseFirstBen<ResponseSecondBen>>() {
                }));
            } catch (IOException | JsonParseException e) {
                // Failures from the call, from reading the body or from parsing it end here and reach
                // the caller as the exception message.
                LogUtils.LOGD(TAG, e.getMessage());
                callback.onFailure(e.getMessage());
                e.printStackTrace();
            }
        });
    }
}
