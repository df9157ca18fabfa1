/*
 * Runs two POST requests on the networkIO executor. Each one serialises its argument to JSON with
 * Gson, sends it with OkHttp and parses the reply into a nested generic type using a TypeToken.
 * The result goes to the LoadDataCallback. The callback runs on that executor thread, not the
 * caller's. The client field is replaced from HttpHelper on every call and is shared by both
 * methods.
 */
package com.welbera.arcu2b.main.home.NewsCenter.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.SecondNewsBen;
import com.welbera.arcu2b.main.home.NewsCenter.utils.ben.firstNewsBen;
import com.welbera.arcu2b.main.home.TranFlwBen;
import com.welbera.arcu2b.main.home.data.ResponseData;
import com.welbera.arcu2b.main.home.data.ResponseRow;
import com.welbera.arcu2b.main.home.data.Rows;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewsResponseData {

    private static final String TAG = "NewsResponseData";
    private OkHttpClient client;

    /**
     * "adviceId"：""通知ID"
     * "adviceType"：""通知类型:0	通知公告  1	系统通知"
     * "adviceTitle": "adviceTitle"	通知标题
     * "showDatetime"：""showdatetime"
     * "showMark"：“”是否显示:0	不显示   1	显示""
     * "operator": "联社B"	操作员
     * "createDatetime"：""创建时间"
     * "adviceContent"：""通知内容"
     * @param requestBodyString
     * @param callback
     */
    //获取系统通知
    public void getSystemNews(Map<String,Object> requestBodyString, LoadDataCallback<firstNewsBen<SecondNewsBen>> callback) {

        // Assigned on the calling thread before the task is queued, so later calls overwrite the
        // same field.
        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
//            在异步线程中执行耗时的网络请求。
            //Gson是一个google提供的json解析库
            firstNewsBen newsListVewmodel;
            Gson gson = new Gson();//将json格式的str转为对象

            // The map's keys become the fields of the JSON object sent as the body.
            String requestBodyJson = gson.toJson(requestBodyString);
            LogUtils.LOGD(TAG, "request bodygetSystemNews=: " + requestBodyJson);

            Request request = new Request.
                    Builder().
                    url(HttpHelper.getMerchantUrl("/advice/showAppAdviceDetail")).
                    post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, requestBodyJson)).
                    build();
            try {
                Response response = client.newCall(request).execute();
                // A non-2xx status closes the response and throws. The catch below turns this into
                // onFailure with an "Unexpected code" message.
                if (!response.isSuccessful()) {
//                    判断是否能通过网络请求去到数据
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // string() reads the whole body once. A second read would fail.
                String newsStr = response.body().string();
//                response.body()：返回一个ResponseBody类型流对象。(这里类似Http的正文)

                newsListVewmodel = gson.fromJson(newsStr,new TypeToken<firstNewsBen<SecondNewsBen>>(){});
//                解析list里面的元素，使用new TypeToken<T>(){}来获取T的类型，T表示类里面的泛型。()

                LogUtils.LOGD(TAG, "response newsListVewmodel: " + newsStr);
                //下面开始回调

                callback.onSuccess(newsListVewmodel);

            } catch (IOException | JsonParseException e) {
                // Network, status and JSON parse errors all end here. The message passed to
                // onFailure may be null.
                LogUtils.LOGD(TAG, "请求数据失败" + e.getMessage());
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });

    }

    /**
     * Posts the transaction query and passes the parsed ResponseData to the callback. Unlike
     * getSystemNews, it reads the body before checking the status, so error bodies are logged as
     * well.
     */
    public void getTranFlw(TranFlwBen tranFlwBen, LoadDataCallback<ResponseData<Rows<ResponseRow>>> callback) {

        client = HttpHelper.getOkHttpClient();
        MyApplication.executors.networkIO().execute(() -> {
//            在异步线程中执行耗时的网络请求。
            Gson gson = new Gson();//将json格式的str转为对象

            String requestBodyJson = gson.toJson(tranFlwBen);
            LogUtils.LOGD(TAG, "request bodyTranFlw111=: " + requestBodyJson);

            Request request = new Request.
                    Builder().
                    url(HttpHelper.getDataUrl("/tranFlw/queryRealMerchantApp")).
                    post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, requestBodyJson)).
                    build();

            Response response;
            try {
                response = client.newCall(request).execute();
                // string() consumes and closes the body, so the error path needs no separate
                // close.
                String responseBody = response.body().string();
                LogUtils.LOGD(TAG, "responseBody bodyTranFlw111222" + responseBody);

                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                // The anonymous TypeToken keeps the full nested generic type, so Gson builds Rows
                // and ResponseRow objects rather than generic maps.
                callback.onSuccess(gson.fromJson(responseBody, new TypeToken<ResponseData<Rows<ResponseRow>>>() {}));
            } catch (IOException | JsonParseException e) {
                callback.onFailure(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

}
