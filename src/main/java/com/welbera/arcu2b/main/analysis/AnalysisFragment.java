/*
 * Shows the analysis page in a DWebView. onCreateView inflates the layout, turns on zoom,
 * JavaScript, caching and DOM storage, exposes a JsApi object to page script, loads the analysis
 * URL and then attaches the chrome and page clients. A progress overlay shows while a page loads
 * and is hidden on 100% progress, on page finish or on any error. The web view sits in a static
 * field so that MainActivity's Back handling can call the static clickBack to step back through
 * the web history.
 */
package com.welbera.arcu2b.main.analysis;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbera.arcu2b.databinding.FragmentAnalysisBinding;
import com.welbera.arcu2b.h5.JsApi;
import com.welbera.arcu2b.h5.h5Url;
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

public class AnalysisFragment extends Fragment {
    private static final String TAG = AnalysisFragment.class.getCanonicalName();
    private FragmentAnalysisBinding binding;
    /**
     * Set true by the page and SSL error callbacks. Nothing here resets it, so it stays true for
     * the rest of this fragment instance.
     */
    private boolean isWebViewloadError = false;//记录webview是否加载失败
    /**
     * Static so that the static clickBack can reach it. It points at the view made by the latest
     * onCreateView, so clickBack needs onCreateView to have run first.
     */
    private static DWebView dwebView;
    private JsApi js;//带到h5的js
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        AnalysisViewModel analysisViewModel =
                new ViewModelProvider(this).get(AnalysisViewModel.class);

        binding = FragmentAnalysisBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        //获取webview
        dwebView = binding.dwebview;
        binding.progress.getRoot().setVisibility(View.VISIBLE);
        js = new JsApi();
        WebSettings settings = dwebView.getSettings();
        // 启用支持缩放
        settings.setBuiltInZoomControls(true);
        //启用支持缩放手势
        settings.setSupportZoom(true);
        //设置支持javascript
        settings.setJavaScriptEnabled(true);
        dwebView.getSettings().setAppCacheEnabled(true);//后续页面跳转时加快加载速度
        dwebView.getSettings().setDatabaseEnabled(true);
        dwebView.getSettings().setDomStorageEnabled(true);
        dwebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Registers a new JsApi, separate from the js field, with no namespace, so page script
        // calls its methods by their bare names.
        dwebView.addJavascriptObject(new JsApi(),null);//JsApi为自定义的java类
        // Remote inspection of the page is turned on only when the app is built as debuggable.
        DWebView.setWebContentsDebuggingEnabled(
                (requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        dwebView.loadUrl(h5Url.getH5urlAhrcu("/analysis"));//设置加载的url
        webviewShow();
    return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    private void webviewShow(){
        dwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Below 100 the callback only logs, so the overlay stays visible until a later
                // callback hides it.
                if (newProgress == 100) {//如果加载完成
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
                binding.progress.getRoot().setVisibility(View.VISIBLE);//如果开始加载，显示进度条
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                binding.progress.getRoot().setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                isWebViewloadError= true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load of a page whose certificate check failed.
                sslErrorHandler.cancel();
                isWebViewloadError = true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link loads in this same view and the method returns true, so navigation
                // stays in the app and builds the history that clickBack walks back through.
                webView.loadUrl(url);
                return true;
            }
        });//设置webviewClient接收错误信息

    }

    /**
     * Returns false when there is no history, which makes MainActivity run its exit check. When
     * history exists, it goes back one page for the Back key and returns true for any key.
     */
    public static boolean clickBack(int keycode, KeyEvent event) {
        LogUtils.LOGD(TAG,"返回键Back键测试.canGoBack(111)"+dwebView.canGoBack());
        if(!dwebView.canGoBack()){
            return false;
        }
        if(keycode==KeyEvent.KEYCODE_BACK && dwebView.canGoBack()){
            dwebView.goBack();
            return true;
        }
        return true;
    }
}
