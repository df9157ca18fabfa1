/*
 * Sends merchant-information changes and single picture uploads to the merchant server, and
 * reports the results through LiveData. upInformationData turns the map into JSON, posts it with
 * the stored user's token on the network executor, and feeds responseMsg on a parsed reply or
 * falile on failure. upload sends one file as a multipart form through an enqueued call and posts
 * either the returned data or a failure text to path. Both set the loading flag with setValue on
 * the calling thread, so they must be called on the main thread. Background code clears the flag
 * with postValue once a reply or failure arrives. getFileSize3 is a standalone helper that returns
 * a file's size in whole kilobytes.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SubmitData {
    private final String TAG="SubmitData";
    /**
     * Carries the upload result: the data field of an accepted reply, or a text starting with
     * 上传失败： on failure.
     */
    private final  MutableLiveData path=new MutableLiveData();
    private final MutableLiveData<PhotoDirectoryData> responseMsg=new MutableLiveData<>();
    /**
     * Receives one fixed failure text when the update request throws an IOException or its body is
     * not valid JSON.
     */
    private final MutableLiveData<String> falile = new MutableLiveData<>();
    private final MutableLiveData<Boolean> statisticsLoading = new MutableLiveData<>();
    /**
     * The user is read once, when this object is built, so upInformationData sends the token
     * from that snapshot. If no user is set at that moment, upInformationData throws at the token
     * check.
     */
    LocalUser user = (LocalUser) UserRepository.getInstance().getUser().getValue();
    private  OkHttpClient client;



    /**
     * 商户信息变更提交
     */
    public void upInformationData(Map<String,String> map) {
        // The client is kept in a field and reused by the background task started below.
        client= HttpHelper.getOkHttpClient();
        statisticsLoading.setValue(true);
        LogUtils.LOGD(TAG, "user.getToken() present: " + (user.getToken() != null));
        // The request runs off the main thread, so every LiveData update inside uses postValue
        // instead of setValue.
        MyApplication.executors.networkIO().execute(() -> {
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtils.LOGD(TAG,"responseBody=json:"+json);
            Request request = new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchant/update"))
                    .addHeader("token",user.getToken())
                    .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON,json))
                    .build();
            Response response = null;
            try {
                response = client.newCall(request).execute();
                String responseBody = response.body().string();
                LogUtils.LOGD(TAG,"responseBody=:"+responseBody);
                // The flag is cleared as soon as the body has been read; the catch clears it again
                // if parsing then fails.
                statisticsLoading.postValue(false);
                //Json的解析类对象
                PhotoDirectoryData photoDirectoryData = gson.fromJson(responseBody, new TypeToken<PhotoDirectoryData>() {
                }.getType());
                // The parsed reply is posted before the status check. An HTTP error whose body
                // still parses is posted here and is also reported through falile.
                responseMsg.postValue(photoDirectoryData);
                // A non-2xx status is turned into an IOException so that it takes the same failure
                // path as a network error.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
            } catch (IOException | JsonSyntaxException e) {
                LogUtils.LOGE(TAG,"请求数据失败");
                falile.postValue("请求数据失败");
                statisticsLoading.postValue(false);
                e.printStackTrace();
            }


        });
    }

    public void upload(String arrayPathList){
        // A null path returns at once and leaves the loading flag untouched.
        if (arrayPathList!=null){
            statisticsLoading.setValue(true);
            OkHttpClient client=HttpHelper.getOkHttpClient();
            File file=new File(arrayPathList);
            // The form has a single part named "file", sent as octet-stream under the file's own
            // name.
            MultipartBody build = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"),file)).build();
            Request request=new Request.Builder()
                    .url(HttpHelper.getMerchantUrl("/merchant/savePic"))
                    .post(build).build();
            // enqueue returns at once. OkHttp runs the callbacks on a background thread, which is
            // why they use postValue.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.LOGD(TAG,"onFailure"+e.getMessage());
                    path.postValue("上传失败："+ e.getMessage());
                    statisticsLoading.postValue(false);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson=new Gson();
                    String resp= response.body().string();
                    LogUtils.LOGD(TAG,"responsebady="+resp);
                    PhotoDirectoryData photoDirectoryData= gson.fromJson(resp,new TypeToken<PhotoDirectoryData>(){}.getType());
                    statisticsLoading.postValue(false);
                    // A reply counts as a success when respCode contains "00" anywhere. The check
                    // uses contains, not equals. A null reply or a null code goes to the failure
                    // branch.
                    if (photoDirectoryData != null && photoDirectoryData.getRespCode() != null
                            && photoDirectoryData.getRespCode().contains("00")){
                        path.postValue(photoDirectoryData.getData());
                        photoDirectoryData.setData(null);
                    }else {
                        // When the reply could not be parsed, the failure text ends in "null"
                        // instead of a server message.
                        path.postValue("上传失败："+(photoDirectoryData == null ? null : photoDirectoryData.getRespMsg()));
                    }
                }
            });
        }
    }

    public LiveData<String> getPath() {
        return path;
    }
    /**
     * 获取指定文件大小
     * @param file 文件
     * @return 文件大小（KB）
     */
    public   int getFileSize3(File file) {
        // Stays 0 when the file is missing, is not a regular file, or cannot be read.
        int size=0;
        FileChannel fc= null;
        try {
            if (file.exists() && file.isFile()) {
                FileInputStream fis = new FileInputStream(file);
                fc = fis.getChannel();
                // Integer division truncates, so 2047 bytes gives 1 and 1023 bytes gives 0.
                size= (int) (fc.size()/1024);
                LogUtils.LOGD(TAG,"文件大小="+size+"kb");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fc!=null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;

    }


    public LiveData<PhotoDirectoryData> getResponsMsg() {
        return responseMsg;
    }

    public LiveData<String> getfaile() {
        return falile;
    }

    public LiveData<Boolean> getLoading() {
        return statisticsLoading;
    }
}
