/*
 * Hosts a DWebView that loads the URL from the "Weburl" extra and exposes a JsApi object to the
 * page's JavaScript. The web clients show a progress view while a page loads and hide it when
 * loading finishes or fails. SSL errors cancel the load. uploadPicture opens a gallery picker and
 * returns the chosen file paths. download fetches an image with Glide, saves it as a JPEG under
 * the public Pictures folder, and reports the result through a callback. onDestroy tears the web
 * view down, and the back key walks the web history before leaving.
 */
package com.welbera.arcu2b.h5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.configuration.changeMerchantInformatio.GlideEngine;
import com.welbera.arcu2b.databinding.ActivityJsBinding;
import com.welbera.arcu2b.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixrenix.apaas.flylog.utils.ApplicationContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

public class JsActivity extends AppCompatActivity {

    private static final String TAG = JsActivity.class.getName();
    private ActivityJsBinding binding;
    private DWebView dwebView;
    private JsApi jsApi;
    private boolean isWebViewloadError;
    /**
     * Set by saveImageToGallery and read afterwards by download to confirm that the file was
     * written.
     */
    private File currentFile;//存储加载后的图片file对象
    /**
     * Filled only by onActivityResult for the picker's request code.
     */
    private List<LocalMedia> selectlist = new ArrayList<>();//上传图片存放数组


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        binding = ActivityJsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Cleared on each create; the error callbacks set it to true.
        isWebViewloadError = false;
        dwebView = findViewById(R.id.dwebview);

        SysApplication.getInstance().addActivity(this);

        String WebUrl = getIntent().getStringExtra("Weburl");
        dwebView.loadUrl(WebUrl);

        WebSettings settings = dwebView.getSettings();
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setSupportZoom(true); 		 //支持缩放
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        // Registered with a null namespace, so its methods are callable from the page without a
        // prefix.
        dwebView.addJavascriptObject(new JsApi(this), null);
        // Remote debugging of the page is on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 加载启用缓存策略
        dwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // This overrides the cache-first mode set a few lines above, so LOAD_DEFAULT is the mode
        // in effect.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webviewShow();

        // The permission request is asynchronous; jsApi is created in every branch without waiting
        // for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
                jsApi = new JsApi(this);
            }else{
                jsApi = new JsApi(this);
            }
        }else{
            jsApi = new JsApi(this);
        }


    }



    private void webviewShow() {
        dwebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full load hides the progress view; every other value is only logged.
                if (newProgress == 100) {
                    LogUtils.LOGD(TAG, "onProgressChanged: webView---100%");
                    binding.progress.getRoot().setVisibility(View.GONE);
                } else {
                    LogUtils.LOGD(TAG, "onProgressChanged: webView---失败");
                }
            }
        });
        dwebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading every link here and returning true keeps navigation inside this web view
                // instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                binding.progress.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Records the failure and hides the progress view, since no finished page will
                // hide it.
                isWebViewloadError = true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
                isWebViewloadError = true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });
    }


    //h5上传图片
    public void uploadPicture(int num, LoadDataCallback<List> callback) {
            // The page passes num as the selection limit; images under 100 KB are not compressed.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())// 加载图片
                    .maxSelectNum(num)//选择的数量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188,new OnResultCallbackListener<LocalMedia>(){
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Collects the real file path of each chosen item in picker order; an
                            // empty result gives an empty list.
                            List uploadHeadImgData  = new ArrayList();
                            for (int i=0;i<result.size();i++) {
                              String path =  result.get(i).getRealPath();
                                uploadHeadImgData.add(path);
                            }
                            callback.onSuccess(uploadHeadImgData);
                        }
                        @Override
                        public void onCancel() {
                            // Cancel is reported as a failure carrying the literal string "null",
                            // not a null value.
                            callback.onFailure("null");
                        }
                    });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are stored; other request codes and cancelled results
        // change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片、视频、音频选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    selectlist = PictureSelector.obtainMultipleResult(data);
                    break;
            }
        }
    }

    // 销毁Webview
    @Override
    protected void onDestroy() {
        if (null != dwebView) {
            // Load a blank page first so the current page stops, then clear state and detach the
            // view from its parent before destroy.
            dwebView.loadDataWithBaseURL(null, "", "", "", null);
            dwebView.clearCache(true);
            dwebView.clearHistory();
            dwebView.stopLoading();
            dwebView.setWebChromeClient(null);
            dwebView.setWebViewClient(null);
            ((ViewGroup) dwebView.getParent()).removeView(dwebView);
            dwebView.destroy();
            dwebView = null;
        }
        // The platform teardown runs only after the web view is released.
        super.onDestroy();
    }

    // 图片下载
    public void  download(String finalBase64Str, LoadDataCallback<String> callback) {
        // Glide's get() blocks until the image loads, so this needs a background caller; the
        // callback runs on that same thread.
        Bitmap base64 = null;
        try {
          // The base comes from the arcu2b.images system property, or the default given here, and
          // finalBase64Str is appended to it as a path.
          base64 = Glide.with(ApplicationContext.context)
                    .asBitmap()
                    .load(System.getProperty("arcu2b.images", "https://images.example:1443") + finalBase64Str)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    //加载失败时 get 会抛出异常，手动catch异常
                    .get();
            // A loaded bitmap is written to the gallery, and that write sets currentFile.
            if(base64!=null){
                saveImageToGallery(ApplicationContext.context,base64);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and a written file. When loading fails, base64 stays
            // null and currentFile is never read.
            if(base64 != null && currentFile.exists()){
                callback.onSuccess("成功");
            }else{
                callback.onFailure("失败");
            }

        }

    }

    // 公共相册保存图片
    public void saveImageToGallery(Context context, Bitmap bmp) {

        // Images go into a "picture" folder under the public Pictures directory, which is created
        // if missing; mkdirs' result is not checked.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File file = new File(appDir, "picture");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names come from the current millisecond, so two saves in the same millisecond write to
        // the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // JPEG at quality 100; compress' boolean result is not checked.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Ask the media scanner to index the file so gallery apps show it; this runs even if
        // writing failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

    // 页面跳转
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and closes the activity only when there is
        // none left.
        if (keyCode == KeyEvent.KEYCODE_BACK && dwebView.canGoBack()) {
            dwebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
