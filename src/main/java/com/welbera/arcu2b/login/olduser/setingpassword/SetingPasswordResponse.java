/*
 * Sends the set-password request for an existing user. It serializes the given map to JSON, POSTs
 * it to the merchant "/staff/bandStaffOld" endpoint on the network IO executor, and parses the
 * reply into ResponseBean<Object>. The result is reported through the callback on that background
 * thread: onSuccess with the parsed bean, or onFailure with the exception's message.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

import static com.welbera.arcu2b.util.LogUtils.LOGD;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.http.HttpHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SetingPasswordResponse {

   /**
    * The client comes from HttpHelper and is created once per instance of this class.
    */
   private final OkHttpClient client = HttpHelper.getOkHttpClient();

   private static final String TAG = "SetingPasswordResponse";

   public void commitInformation(Map map, LoadDataCallback<ResponseBean<Object>> callback) {
       // The whole call runs off the main thread, so callback methods are not invoked on the UI
       // thread.
       MyApplication.executors.networkIO().execute(() -> {
           Gson gson = new Gson();
           String body = gson.toJson(map);
           // the body carries password hashes and the verification code, so it is not logged
           LOGD(TAG, "request commitInformationbody");
           Request request = new Request.Builder()
                   .url(HttpHelper.getMerchantUrl("/staff/bandStaffOld"))
                   .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, body))
                   .build();
           try {
               Response response = client.newCall(request).execute();
               // A non-2xx status closes the response and throws an IOException, which the catch
               // below turns into onFailure with that message.
               if (!response.isSuccessful()) {
                   response.close();
                   throw new IOException("Unexpected code " + response);
               }
               // string() reads the whole body into memory and closes it.
               String responseBody = response.body().string();
               LOGD(TAG, "responseBodycommitInformationbody=" + responseBody);
               // An anonymous TypeToken subclass keeps the generic argument, so Gson builds a
               // ResponseBean<Object>.
               Type type = new TypeToken<ResponseBean<Object>>() {
               }.getType();
               ResponseBean<Object> responseBean = gson.fromJson(responseBody, type);
               callback.onSuccess(responseBean);
           } catch (IOException | JsonParseException e) {
               LOGD(TAG, e.getMessage());
               e.printStackTrace();

               callback.onFailure(e.getLocalizedMessage());
           }
       });
   }

}
