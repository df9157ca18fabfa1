/*
 * Sends the app's package name as "appid" to an init endpoint or a token-refresh endpoint through
 * HttpClient. It parses the returned JSON data into an InitModel or an SLSTokenModel and hands
 * that to a RequestCallback. Both requests run on the shared WorkThread pool, so the calling
 * method returns before the request finishes and the callback runs on a worker thread, not on the
 * caller's thread. setRequestAddress only forwards an address to HttpClient.start.
 */
package com.ixrenix.apaas.flylog.service;

import com.ixrenix.apaas.flylog.utils.AppInfo;
import com.ixrenix.apaas.flylog.utils.WorkThread;
import com.ixrenix.apaas.flylog.utils.httpclient.HttpClient;
import com.ixrenix.apaas.flylog.utils.httpclient.Result;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKRequest {
    public static void setRequestAddress(String addr) {
        HttpClient.start(addr);
    }

    /**
     * Each failure is logged and turns into one cb(null) call: a false result flag, missing data,
     * a payload that is not a JSONObject, or a parse error.
     */
    public static void initSdk(RequestCallback<InitModel> cb) {
        WorkThread.execute(new Runnable() {
            @Override
            public void run() {
                InitModel model;
                try {
                    HashMap<String,Object> data = new HashMap<>();
                    data.put("appid", AppInfo.getAppId());
                    Result result = HttpClient.post("/api/sdk/init", data);
                    if (!result.result() || null == result.data()) {
                        throw new Exception("empty config");
                    }
                    model = new InitModel((JSONObject)result.data());
                } catch (Exception err) {
                    err.printStackTrace();
                    cb.cb(null);
                    return;
                }
                // The callback is called outside the try, so an exception thrown inside the
                // callback is not caught here and cannot cause a second cb(null) call.
                cb.cb(model);
            }
        });
    }

    /**
     * Same flow as initSdk, sent to the token-refresh endpoint and yielding an SLSTokenModel.
     */
    public static void refreshToken(RequestCallback<SLSTokenModel> cb) {
        WorkThread.execute(new Runnable() {
            @Override
            public void run() {
                SLSTokenModel model;
                try {
                    HashMap<String,Object> data = new HashMap<>();
                    data.put("appid", AppInfo.getAppId());
                    Result result = HttpClient.post("/api/sdk/refreshtoken", data);
                    if (!result.result() || null == result.data()) {
                        throw new Exception("empty config");
                    }
                    model = new SLSTokenModel((JSONObject)result.data());
                } catch (Exception err) {
                    err.printStackTrace();
                    cb.cb(null);
                    return;
                }
                cb.cb(model);
            }
        });
    }
}
