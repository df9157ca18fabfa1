/*
 * Shows one web page in a DWebView, taking its address and heading from the starting Intent's
 * "Weburl" and "title" extras. onCreate loads the page only when its scheme is http or https, sets
 * zoom, JavaScript, storage and cache options, and then installs the clients through webviewShow.
 * Those clients keep every navigation inside this view under the same scheme rule. They hide the
 * progress view when progress reaches 100, when a page finishes, or on an SSL or load error.
 */
package com.welbera.arcu2b.configuration.financialervice;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.databinding.ActivityH5Binding;
import com.welbera.arcu2b.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import wendu.dsbridge.DWebView;

/**
 * 金融服务的H5界面
 */
public class H5Activity extends AppCompatActivity {
    /**
     * Set to true on an SSL or load error, and reset to false in each onCreate.
     */
    private boolean isWebViewloadError;
    private ActivityH5Binding binding;
    private DWebView dwebView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityH5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar=findViewById(R.id.toolbar1);
        SysApplication.getInstance().addActivity(this);
        setSupportActionBar(toolbar);//需要在 toolbar 设置标题之前执行否则标题显示不了
        //设置返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");//标题
        dwebView=findViewById(R.id.dwebview);
        SysApplication.getInstance().addActivity(this);

        //获取URl
         String URL = getIntent().getStringExtra("Weburl");
         // If the URL is null or not a web address, nothing is loaded and only the title is shown.
         String title=getIntent().getStringExtra("title");
        //初始化变量赋值
        isWebViewloadError=false;
        //标题设置
        binding.h5Title.setText(title);
        //URL设置
        if (isWebUrl(URL)) {
            dwebView.loadUrl(URL);
        }
        //设置函数
        WebSettings webSettings = dwebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);


        //设置JS及文件访问权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // Remote debugging of the page is switched on only when the app is built with
        // FLAG_DEBUGGABLE.
        DWebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_DEFAULT is read through the instance here. It is the same static constant.
        webSettings.setCacheMode(webSettings.LOAD_DEFAULT);
        //数据的显示
        webviewShow();
    }
    /**
     * 监听返回
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private void webviewShow() {
        //显示加载进度
        dwebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The progress view is hidden only at 100. Any other value is just logged.
                if (i == 100) {
                    LogUtils.LOGD("TAG", "onProgressChanged: webView---100%");
                    //不显示加载
                    binding.progress.getRoot().setVisibility(View.GONE);
                } else {
                    LogUtils.LOGD("TAG", "onProgressChanged: webView---失败");
                }
            }

        });
        // Returning true means this activity handles every navigation itself. Web links are loaded
        // again in this same view, and any other scheme, such as tel:, is dropped.
        dwebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //网址的重定向
                if (isWebUrl(s)) {
                    webView.loadUrl(s);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shows the progress view again for each new page, including redirects loaded
                // above.
                super.onPageStarted(webView, s, bitmap);
                //显示加载图条
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //加载结束不显示加载图条
                binding.progress.getRoot().setVisibility(View.GONE);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Cancelling refuses the page on any certificate error, so it is never shown. The
                // error flag is then set and the progress view hidden.
                handler.cancel();
                isWebViewloadError=true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Any resource error sets the flag and hides the progress view, even if the main
                // page goes on loading.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                isWebViewloadError=true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }

        });
    }
}
