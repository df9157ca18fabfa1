/*
 * Makes the network calls behind sign-in. Each request runs on MyApplication's network IO
 * executor, so the caller never waits, and LoadDataCallback is invoked on that background thread.
 * getVerificationCode posts an empty JSON body and wraps the random-code header and the image
 * bytes in a VerificationCode. signIn wraps its data in a RequestBean with the push registration
 * id, sends the random code as a header, and parses the reply into ResponseBean<User>. Non-success
 * responses, I/O errors and JSON parse errors are all reported through onFailure with the
 * exception message.
 */
package com.welbera.arcu2b.login.signin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.RequestBean;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.login.data.User;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInRepository {
    private static final String TAG = "SignInRepository";

    /**
     * Client obtained from HttpHelper and reused for every call this repository makes.
     */
    private final OkHttpClient client = HttpHelper.getOkHttpClient();

    /**
     * 图形验证码：响应体是图片，随机码在响应头 RANDOMCODEKEY 中
     */
    public void getVerificationCode(LoadDataCallback<VerificationCode> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            Request request = new Request.Builder()
                    .url(HttpHelper.getAdapterUrl(HttpHelper.GET_VERIFICATION_CODE))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, ""))
                    .build();
            try {
                // execute() blocks, which is acceptable here because the call runs on the network
                // executor.
                Response response = client.newCall(request).execute();
                // A non-success status closes the response and becomes an IOException, so one
                // catch reports every failure.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // The header value is passed as-is even if absent, and bytes() reads the whole
                // image into memory.
                callback.onSuccess(new VerificationCode(response.header(VerificationCode.KEY_RANDOM_CODE),
                        response.body().bytes()));
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }

    /**
     * 登录（密码、微信、选择账户）：数据放在 RequestBean 中并带上推送 id，
     * randomCode 不为空时放在请求头 RANDOMCODEKEY 中
     */
    public void signIn(String path, Object data, String randomCode, LoadDataCallback<ResponseBean<User>> callback) {
        MyApplication.executors.networkIO().execute(() -> {
            RequestBean<Object> bean = new RequestBean<>(data);
            bean.setXwRegId(MyApplication.xwRegId);
            Gson gson = new Gson();
            // The body carries the password hash, so only the path is logged
            LogUtils.LOGD(TAG, "request: " + path);
            Request.Builder builder = new Request.Builder()
                    .url(HttpHelper.getAdapterUrl(path))
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, gson.toJson(bean)));
            // The header is added only when a captcha code is given; calls with a null randomCode
            // send none.
            if (randomCode != null) builder.header(VerificationCode.KEY_RANDOM_CODE, randomCode);
            try {
                Response response = client.newCall(builder.build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                String bodyText = response.body().string();
                ResponseBean<User> responseBean = gson.fromJson(bodyText, new TypeToken<ResponseBean<User>>(){}.getType());
                // Gson returns null for an empty body; turning that into an IOException makes
                // callers see a failure instead of a null bean.
                if (responseBean == null) throw new IOException("Empty response body");
                LogUtils.LOGD(TAG, "respCode: " + responseBean.getRespCode());
                callback.onSuccess(responseBean);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
            }
        });
    }
}
