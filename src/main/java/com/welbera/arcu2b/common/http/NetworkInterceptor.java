/*
 * Fails every request on the shared client before it is sent when the device reports no connected
 * active network, and otherwise passes the request on unchanged.
 */
package com.welbera.arcu2b.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器，判断网络是否链接。
 */
public class NetworkInterceptor implements Interceptor {

    private static final String TAG = "NetworkInterceptor";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
       if (!isOnline()) {
            LogUtils.LOGD(TAG,"isOnline() = false");
            // OkHttp reports this IOException to the caller as a failed call, just like a network
            // error.
            throw new IOException("网络未连接");
        }

        Request request = chain.request();
        return chain.proceed(request);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which counts as offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
