/*
 * Sends the password-change map as JSON to the merchant "/login/updatePwd" endpoint on a
 * background network executor, using the current user's token as a header. The reply body is
 * parsed into a ResponsBean and passed to the callback's onSuccess. An HTTP error, an I/O failure
 * or unparseable JSON goes to onFailure with the exception's message. Both callbacks run on the
 * network thread, not the main thread.
 */
package com.welbera.arcu2b.configuration.changPassWord;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChangePasswordResponse {
    private static final String TAG = "ChangePasswordResponse";
    private OkHttpClient client;

    /**
     * 修改密码
     */

    public void response(final Map<String, Object> map, LoadDataCallback<ResponsBean> loadDataCallback) {
        // The user and the shared client are read on the calling thread before the work is queued.
        // The background lambda captures them.
        LocalUser localUser = UserRepository.getInstance().getUser().getValue();
        client = HttpHelper.getOkHttpClient();

        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtils.LOGE(TAG, "json length=" + json.length());
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/login/updatePwd"))
                    .addHeader("token", localUser.getToken())
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, json))
                    .build();
            Call call = client.newCall(request);
            try {
                Response response = call.execute();
                // A non-2xx status is closed and turned into an IOException, so it reaches
                // onFailure through the same catch as a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                String requset = response.body().string();
                LogUtils.LOGE(TAG, "requset=" + requset);
                // The body is parsed whatever respCode it carries. Deciding what counts as success
                // is left to the observer.
                loadDataCallback.onSuccess(
                        gson.fromJson(requset, new TypeToken<ResponsBean>() {
                        }));

            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                loadDataCallback.onFailure(e.getLocalizedMessage());
            }

        });

    }


}
