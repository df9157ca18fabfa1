/*
 * Attaches the logged-in user's token to outgoing requests and checks responses for an ended
 * session or an expired token. When no user is stored, or the request is the refresh call itself,
 * the request passes through untouched. On a successful HTTP response it peeks at the body and
 * parses it as a ResponseBean. If the bean reports offline, it sets the static connection flag and
 * broadcasts to LoginBroadcastReceiver. If the token has expired, updateToken fetches a new one
 * and saves it through UserRepository, and the request is replayed once with the new header.
 */
package com.welbera.arcu2b.common.http;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.data.source.TokenRepository;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.login.LoginBroadcastReceiver;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final String TAG = "TokenInterceptor";

    private final UserRepository userRepository;

    /**
     * Set to true when an offline response is seen; nothing here resets it to false.
     */
    public static boolean connection = false;


    public TokenInterceptor() {
        this.userRepository = UserRepository.getInstance();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        // 获取登录用户的 token
        LocalUser localUser = userRepository.getUser().getValue();
        if (localUser == null) {
            LogUtils.LOGD(TAG, "登录前的接口无需处理");
            return chain.proceed(request);
        }

        // 如果请求的是刷新 token 的接口，则不做过期检测
        if (HttpHelper.getMerchantUrl(HttpHelper.REFRESH_TOKEN).equals(
                request.url().toString())) {
            // The match is on the full URL string, so a refresh request with a query string or a
            // different root does not count as the refresh call.
            LogUtils.LOGD(TAG, "刷新token接口无需处理");
            return chain.proceed(request);
        }

        // 请求没有携带 token 时添加
        if (request.header(HttpHelper.HEADER_TOKEN) == null) {
            // The token is added only when the header is absent, so a token header set by the
            // caller is kept as it is.
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header(HttpHelper.HEADER_TOKEN, localUser.getToken());
            request = requestBuilder.build();
        }

        Response response = chain.proceed(request);

        // HTTP error statuses are returned unchanged, with no body check and no refresh.
        if (!response.isSuccessful()) {
            return response;
        }

        // peekBody copies at most 1024 bytes without consuming the body, so the caller can still
        // read all of it. A longer body is cut off here, which can make parsing fail and land in
        // the catch below.
        String responseBody = response.peekBody(1024).string();
        LogUtils.LOGD(TAG, "request body333333 " + responseBody);
        if (TextUtils.isEmpty(responseBody)) {
            throw new IOException("响应报文体为空");
        }

        try {
            // 将响应数据转换为响应对象
            ResponseBean<Object> responseBean = new Gson().fromJson(responseBody,
                    new TypeToken<ResponseBean<Object>>() {
                    });

            // 检查是否掉线
            if (responseBean.isOffline()) {
                LogUtils.LOGW(TAG, "request body44444已掉线，将跳转登录页");
                // Processing continues after the broadcast, so the response still goes through the
                // expiry check below.
                connection = true;
                Intent intent = new Intent(MyApplication.getContext(), LoginBroadcastReceiver.class);
                MyApplication.getContext().sendBroadcast(intent);
            }

            if (!responseBean.isTokenExpired()) {
                LogUtils.LOGD(TAG, "token没有过期，无需刷新token");
                return response;
            }
        } catch (JsonSyntaxException exception) {
            // 说明这里不是 Json 的响应格式，不是 Token 过期格式，不做处理
            LogUtils.LOGD(TAG, "非token过期报文，无需刷新token");
            return response;
        }

        // token 过期，更新 token
        String newToken = updateToken(localUser.getToken());
        // If the refresh fails, the caller gets the original expired-token response.
        if (newToken == null) {
            LogUtils.LOGD(TAG, "token更新失败，返回原响应结果");
            return response;
        }

        // 关闭之前的响应后再重新请求
        response.close();

        // 用新的 token 替换为旧的请求 token ，并重新执行该请求
        Request newRequest = request.newBuilder().header(HttpHelper.HEADER_TOKEN, newToken).build();
        // The replayed request goes on down the rest of the chain, not back through this
        // interceptor, so it is tried only once.
        return chain.proceed(newRequest);
    }

    /**
     * 根据旧的 token 获取新的 token
     *
     * @param oldToken 旧的 token
     * @return 新的 token，如果没能刷新成功则为 null
     **/
    private String updateToken(String oldToken) {
        // A new TokenRepository is made for each refresh. An IOException or an unsuccessful
        // ResponseBean yields null, while other exceptions propagate to the caller of intercept.
        TokenRepository tokenRepository = new TokenRepository();
        try {
            ResponseBean<String> responseBean = tokenRepository.updateToken(oldToken);
            if (responseBean.isSuccess()) {
                String newToken = responseBean.getData();
                // 更新本地用户 token
                userRepository.updateToken(newToken);
                return newToken;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
