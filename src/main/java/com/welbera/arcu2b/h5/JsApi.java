/*
 * Exposes native app functions to JavaScript running in a WebView: the @JavascriptInterface
 * methods with a CompletionHandler answer asynchronously through dsbridge, and the others return a
 * value or act directly. H5 passes a JSON string as source; Gson parses it into beans, native work
 * runs (login data, token refresh, QR picture fetch and save, photo pick and multipart upload),
 * and replies go back as {"status":..., "value":...} from backJSON or backpathJSON. Methods share
 * the user snapshot taken at construction and the activity reference, and PDF preview hands its
 * data to PdfFileActivity through static fields set before the page starts.
 */
package com.welbera.arcu2b.h5;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.data.source.TokenRepository;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.configuration.changeMerchantInformatio.PhotoDirectoryData;
import com.welbera.arcu2b.h5.downloadpicture.DownLoadPictureBen;
import com.welbera.arcu2b.h5.downloadpicture.DownLoadPictureSeondBen;
import com.welbera.arcu2b.h5.downloadpicture.ResponseDownLoadPicture;
import com.welbera.arcu2b.h5.downloadpicture.ResponseSecondBen;
import com.welbera.arcu2b.h5.downloadpicture.ResronseFirstBen;
import com.welbera.arcu2b.h5.selectpicture.SelectpictureUrlBen;
import com.welbera.arcu2b.login.LoginBroadcastReceiver;
import com.welbera.arcu2b.main.MainActivity;
import com.welbera.arcu2b.main.pdffile.DownLoadFileBen;
import com.welbera.arcu2b.main.pdffile.DownLoadFileSecondBen;
import com.welbera.arcu2b.main.pdffile.PdfFileActivity;
import com.welbera.arcu2b.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsApi extends JsActivity {
    private static final String TAG = "JsApi";
    JsActivity activity;
    /**
     * Read once from UserRepository's current value when this object is built; every token and id
     * sent to H5 or the server comes from this instance, while refreshTokenForH5 stores a new
     * token through userRepository rather than this field.
     */
    LocalUser user = (LocalUser) UserRepository.getInstance().getUser().getValue();
    private final UserRepository userRepository;
    /**
     * Filled by ImgToBase64 and replaced with a new list on each call.
     */
    private List pictureBase64List;


    /**
     * Stores the activity used by popToEntrancePage, gotoPDFPreviewPage, downloadImageFromH5 and
     * selectImageFromPhotoLibrary.
     */
    public JsApi(JsActivity activity) {
        this.activity = activity;
        userRepository = UserRepository.getInstance();
    }

    /**
     * Leaves activity unset, so the methods that go through activity need the other constructor.
     */
    public JsApi() {
        userRepository = UserRepository.getInstance();
    }


    /**
     * 获取登录信息，以JSON字符串返回给H5
     * <p>
     * 返回字段包括：
     * token、mchntCd、storeId、staffId、operatorType、
     * refundAuthorization、refundCheck、loginName、mchntPhoneNum、
     * navBarHeight 顶部标题栏的高度
     * statusBarHeight 顶部状态栏的高度
     */
    @JavascriptInterface
    public String getLoginInfoFromH5(Object source) {
        Map<String, String> User = new HashMap<>();
        User.put("token", user.getToken());
        User.put("mchntCd", user.getMchntCd());
        User.put("storeId", user.getShopId());
        User.put("staffId", user.getStaffId());
        User.put("operatorType", user.getOperatorType());
        User.put("refundAuthorization", user.getRefundAuthorization());
        User.put("refundCheck", user.getRefundCheck());
        User.put("loginName", user.getLoginName());
        // Title bar height is read from the static MainActivity field at call time; the status bar
        // height is always sent as the string "0.00".
        int navBarHeight = MainActivity.titleBarHeight;
        String statusBarHeight = "0.00";

        // Gson writes RequestBen's private fields under their own names, so those names are the
        // JSON keys H5 reads; mchntPhoneNum is sent here as well.
        RequestBen requestBen = new RequestBen(user.getToken(), user.getMchntCd(), user.getShopId(), user.getStaffId(), user.getOperatorType(), user.getRefundAuthorization(), user.getRefundCheck(), user.getLoginName(), user.getMchntPhoneNum(), navBarHeight, statusBarHeight);
        String inForMation = new Gson().toJson(requestBen);
        // Logs only a marker, not the JSON payload.
        LogUtils.LOGD(TAG, "=====inForMation");
        return inForMation;
    }


    /**
     * 发送广播，跳转到登录页
     *
     * @param source
     */
    @JavascriptInterface
    public void gotoLoginPage(Object source) {
        // An explicit intent aimed at the LoginBroadcastReceiver class; the navigation to the
        // login page happens in that receiver.
        Intent intent = new Intent(MyApplication.getContext(), LoginBroadcastReceiver.class);
        MyApplication.getContext().sendBroadcast(intent);
    }

    /**
     * 关闭当前页面
     *
     * @param source
     */
    @JavascriptInterface
    public void popToEntrancePage(Object source) {
        // Needs activity set by the one-argument constructor.
        activity.finish();
    }

    /**
     * 跳转到PDF预览页面
     *
     * @param source
     */
    @JavascriptInterface
    public void gotoPDFPreviewPage(Object source) {
        // PdfFileActivity takes its input from static fields, so download is reset to false and
        // the other fields are set before startActivity.
        PdfFileActivity.download = false;
        DownLoadFileBen<DownLoadFileSecondBen> downloadFile = new Gson().fromJson(source.toString(), new TypeToken<DownLoadFileBen<DownLoadFileSecondBen>>() {
        }.getType());
        // String.valueOf turns a null value into the text "null", which is why the next check also
        // tests getTransDateTime() for null directly; an empty value is rejected as well and only
        // logged.
        PdfFileActivity.transDateTime = String.valueOf(downloadFile.getParams().getTransDateTime());
        LogUtils.LOGD(TAG, "gotoPDFPreviewPageSourcetransDateTime=" + PdfFileActivity.transDateTime);
        if (downloadFile.getParams().getTransDateTime() == null || PdfFileActivity.transDateTime.isEmpty()) {
            LogUtils.LOGE(TAG, "gotoPDFPreviewPageSource" + source);
        } else {
            // The page only starts when RepeatClick.isThreeClick() returns false; otherwise the
            // call does nothing.
            if (!RepeatClick.isThreeClick()) {
                Intent intent = new Intent(activity, PdfFileActivity.class);
                // outTradeId is set only on this path, while transDateTime was already written
                // above even for rejected input.
                PdfFileActivity.outTradeId = downloadFile.getParams().getOutTradeId();
                activity.startActivity(intent);
            }
        }
    }


    /**
     * 刷新本地token
     */
    @JavascriptInterface
    public void refreshTokenForH5(Object source, final CompletionHandler handler) {
        // Sends the current token; a successful response stores and returns the new token, a
        // response with isSuccess false still replies status true with the old token, and a
        // network failure replies status false with a fixed error message.
        new TokenRepository().updateTokenAsync(user.getToken(), new LoadDataCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> responseBean) {
                if (responseBean.isSuccess()) {
                    String newToken = responseBean.getData();
                    // The repository is updated before H5 gets its reply.
                    userRepository.updateToken(newToken);
                    handler.complete(backJSON(true, responseBean.getData()));
                } else {
                    handler.complete(backJSON(true, user.getToken()));
                }
            }

            @Override
            public void onFailure(String resultMsg) {
                handler.complete(backJSON(false, "系统异常"));
            }
        });
    }


    /**
     * 保存图片
     */
    @JavascriptInterface
    public void downloadImageFromH5(Object source, final CompletionHandler handler) {
        Gson gson = new Gson();
        ResponseDownLoadPicture responseDownLoadPicture = new ResponseDownLoadPicture();
        String jsapi = source.toString();
        Map<String, Object> map = new HashMap<>();
        // source holds imageUrl plus a params object; its four ids are copied into the map under
        // the keys the picture request takes, and imageUrl is passed on separately.
        DownLoadPictureBen<DownLoadPictureSeondBen> downLoadPicture = gson.fromJson(jsapi, new TypeToken<DownLoadPictureBen<DownLoadPictureSeondBen>>() {
        }.getType());
        map.put("mchntCd", downLoadPicture.getParams().getMchntCd());
        map.put("qrCodeType", downLoadPicture.getParams().getQrCodeType());
        map.put("shopId", downLoadPicture.getParams().getShopId());
        map.put("staffId", downLoadPicture.getParams().getStaffId());
        LogUtils.LOGD(TAG, "source=" + jsapi);
        // Two steps: first fetch the picture information, then pass its respMsg field to
        // activity.download; only the result of the second step tells H5 whether saving worked.
        responseDownLoadPicture.getPictureURl(map, downLoadPicture.getImageUrl(), new LoadDataCallback<ResronseFirstBen<ResponseSecondBen>>() {
            @Override
            public void onSuccess(ResronseFirstBen<ResponseSecondBen> menuBeanBaseResponse) {
                if (menuBeanBaseResponse.isSuccess()) {
                    activity.download(menuBeanBaseResponse.getRespMsg(), new LoadDataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // value is the four-character string "null", not a JSON null.
                            handler.complete(backJSON(true, "null"));
                        }

                        @Override
                        public void onFailure(String s) {
                            handler.complete(backJSON(false, "保存失败"));
                        }
                    });
                } else {

                    // The server's message is passed through to H5 as the failure value.
                    handler.complete(backJSON(false, menuBeanBaseResponse.getRespMsg()));
                }

            }

            @Override
            public void onFailure(String resultMsg) {
                handler.complete(backJSON(false, "系统异常"));
            }
        });

    }


    /**
     * 选择图片并上传，获取图片地址
     */
    @JavascriptInterface
    public void selectImageFromPhotoLibrary(Object source, final CompletionHandler handler) {
        Gson gson = new Gson();
        // source是json的参数
        SelectpictureUrlBen selectpictureUrlBen = gson.fromJson(source.toString(), new TypeToken<SelectpictureUrlBen>() {
        }.getType());
        int number = selectpictureUrlBen.getImgCount();
        // Asks the activity to pick one picture; only the first returned path is uploaded.
        activity.uploadPicture(1, new LoadDataCallback<List>() {
            List listpath = new ArrayList();

            //选择成功
            @Override
            public void onSuccess(List img) {
                // Assumes the picked list has at least one entry.
                String path = img.get(0).toString();
                upload(path, new LoadDataCallback<PhotoDirectoryData>() {
                    @Override
                    public void onSuccess(PhotoDirectoryData s) {
                        if (s.isSuccess()) {
                            listpath.add(s.getData());
                            Map<String, String> map = new HashMap<>();
                            // Key "1" gives H5 a reply like {"status":true,"value":{"1":"<uploaded
                            // address>"}}.
                            map.put("1", s.getData());
                            handler.complete(backpathJSON(true, map));
                        } else {
                            handler.complete(backJSON(false, s.getRespMsg()));
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        handler.complete(backJSON(false, "系统异常"));
                    }
                });
            }

            @Override
            public void onFailure(String resultMsg) {
                // Failure or cancel of the picker replies status false with the string "null".
                handler.complete(backJSON(false, "null"));
            }
        });

    }


    //图片转base64
    public void ImgToBase64(final List imgFile, LoadDataCallback<List> i) {
        // Each path is read in full and encoded with the standard Base64 alphabet; the first
        // IOException calls onFailure and returns, so files already encoded are never delivered
        // and onSuccess is not called.
        pictureBase64List = new ArrayList();
        for (int j = 0; j < imgFile.size(); j++) {
            byte[] bytearray = null;
            try {
                // inputStream是将图片读取到流中
                InputStream inputStream = new FileInputStream(imgFile.get(j).toString());
                // data数组存放到流中的图片，此时的data就是图片
                byte[] data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
                bytearray = data;
            } catch (IOException ioException) {
                //转换失败
                i.onFailure("图片转换64失败");
                ioException.printStackTrace();
                return;
            }
            // Every 3 input bytes become 4 characters, for example the bytes of "abc" become
            // "YWJj", so the text is about a third larger than the file.
            String result = new String(Base64.getEncoder().encode(bytearray));
            LogUtils.LOGD(TAG, "result=" + result);
            pictureBase64List.add(result);
        }
        //转换成功
        i.onSuccess(pictureBase64List);
    }

    //返回给js的参数
    private String backJSON(Boolean status, String value) {
        // Builds {"status":bool,"value":text}; with org.json, putting a null value removes the
        // key, so a null value leaves "value" out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("value", value);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // String.valueOf gives the compact JSON text of the object.
        return String.valueOf(jsonObject);
    }

    private String backpathJSON(Boolean status, Map value) {
        // Wrapping the map makes "value" a nested JSON object rather than a string.
        JSONObject jsonObject = new JSONObject(value);
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("status", status);
            jsonObjects.put("value", jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return String.valueOf(jsonObjects);
    }

    public void upload(String arrayPathList, LoadDataCallback<PhotoDirectoryData> loadDataCallback) {
        // A null path does nothing, and the callback is then never called.
        if (arrayPathList != null) {
            OkHttpClient okHttpClient = new OkHttpClient();
            File file = new File(arrayPathList);
            // A multipart form with a single part named "file", carrying the file's name and raw
            // bytes as application/octet-stream.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
            // The token header comes from the user snapshot, and the address is built by
            // HttpHelper.getMerchantUrl.
            Request request = new Request.Builder().url(HttpHelper.getMerchantUrl("/merchant/savePic")).header("token", user.getToken()).post(requestBody).build();
            // enqueue runs the request asynchronously, and OkHttp calls these callbacks on its own
            // background thread, so callers' CompletionHandler replies are made off the main
            // thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.LOGD(TAG, "onFailure" + e.getMessage());
                    loadDataCallback.onFailure("系统异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    // The body can be read only once, so it is kept as a string for logging and
                    // parsing.
                    String responsebady = response.body().string();
                    LogUtils.LOGD(TAG, "responsebadypath=" + responsebady);
                    PhotoDirectoryData PhotoDirectory = null;
                    // A parse error is caught and leaves the result null, and Gson also returns
                    // null for an empty body; both cases take the failure path below.
                    try {
                        PhotoDirectory = gson.fromJson(responsebady, new TypeToken<PhotoDirectoryData>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        LogUtils.LOGD(TAG, "onResponse" + e.getMessage());
                    }
                    if (PhotoDirectory == null) {
                        loadDataCallback.onFailure("系统异常");
                        return;
                    }
                    loadDataCallback.onSuccess(PhotoDirectory);
                    PhotoDirectory.setData(null);
                }
            });
        }
    }

}
