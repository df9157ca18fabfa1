package com.welbera.arcu2b.main.mall;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.databinding.FragmentMallBinding;
import com.welbera.arcu2b.h5.JsApi;
import com.welbera.arcu2b.main.MainActivity;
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
 * Hosts the mall page in a DWebView and attaches the JS bridge only while the loaded URL matches
 * the mall host and port.
 */
public class MallFragment extends Fragment {
    private static final String TAG = com.welbera.arcu2b.main.mall.MallFragment.class.getCanonicalName();
    private static final String MALL_URL = System.getProperty("arcu2b.mall", "https://mall.example:3443/merchantMb/00010000/#/pages/01/P000101");
    /**
     * Static so that clickBack can reach it without an instance. It refers to the view of the most
     * recently created fragment, stays null until onCreateView runs with isXESH true, and is
     * cleared again when that fragment's view is destroyed.
     */
    private static DWebView dwebView;
    private JsApi jsApi;
    boolean isXESH = true;
    private TextView Textconfin;
    private FragmentMallBinding binding;
    /**
     * Set once the web view is set up and while the mall is resumed; cleared again in onPause.
     */
    public static boolean currentInde;

    private boolean isWebViewloadError = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMallBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // With isXESH false nothing is set up, and dwebView is left unassigned by this fragment.
        if (isXESH) {
            dwebView = binding.dwebview;
            binding.progress.getRoot().setVisibility(View.VISIBLE);
            com.tencent.smtt.sdk.WebSettings webSettings = dwebView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            //添加交互对象
            jsApi = new JsApi();
            // Registered before the first load so the initial mall page gets the bridge. bindJsApi
            // re-evaluates this on every later navigation.
            dwebView.addJavascriptObject(jsApi, null);
            // This is a static call, so it enables content debugging for every web view in the
            // process. It is only turned on for debuggable builds.
            DWebView.setWebContentsDebuggingEnabled(
                    (inflater.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            dwebView.loadUrl(MALL_URL);

            // Installs the progress and navigation clients. From then on bindJsApi runs on each
            // page start and each overridden navigation.
            webviewShow();
            currentInde = true;
        }
        return root;
    }

    /**
     * True only for a URL whose scheme and host match MALL_URL, ignoring case, and whose port
     * equals MALL_URL's (https and 3443 by default). Path and query are ignored. A URL with no
     * explicit port reports -1 and fails.
     */
    private static boolean isMallPage(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(MALL_URL);
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Mall pages get jsApi. Any other page has the object registered under the null namespace
     * removed.
     */
    private void bindJsApi(String url) {
        if (isMallPage(url)) {
            dwebView.addJavascriptObject(jsApi, null);
        } else {
            dwebView.removeJavascriptObject(null);
        }
    }

    private void webviewShow() {
        dwebView.setWebChromeClient(new WebChromeClient() {
            //显示进度Progress
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Only 100 hides the spinner. Every other value is logged and leaves it showing.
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Rebinding here as well makes the bridge follow every page that starts loading,
                // not only navigations routed through shouldOverrideUrlLoading.
                bindJsApi(url);
                super.onPageStarted(view, url, favicon);
                binding.progress.getRoot().setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progress.getRoot().setVisibility(View.GONE);

            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Set for any resource error, including sub-resources, and nothing in this class
                // clears it again.
                isWebViewloadError = true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时拒绝加载
                handler.cancel();
                // The load stays cancelled, so the spinner is hidden here just as for other
                // errors.
                isWebViewloadError = true;
                binding.progress.getRoot().setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //内部跳转
                bindJsApi(url);
                // Every navigation is loaded into this same view, whatever its host; bindJsApi
                // only decides whether the bridge is attached. Returning true stops the original
                // request from continuing.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 返回键点击监听
     */
    public static boolean clickBack(int keyCode, KeyEvent event) {
        // With no web history, a first press shows a toast and stores the time, and a second press
        // within 2000 ms exits the app. Example: presses at 10000 and 11500 ms exit; presses at
        // 10000 and 12500 ms only show the toast again. This runs for any keyCode once dwebView
        // is set; without it the event is reported as not handled.
        if (dwebView == null) {
            return false;
        }
        if (!dwebView.canGoBack()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - MainActivity.mBackPressedTime > 2000) {
                Toast.makeText(dwebView.getContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                MainActivity.mBackPressedTime = currentTimeMillis;
            } else {
                //退出应用
                SysApplication.getInstance().exit();
            }
        }
        // Only the back key moves the page back. The method returns true for every key, so the
        // event is always reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dwebView.canGoBack()) {
                LogUtils.LOGD(TAG, "dwebView.返回键Back键测试(wwwwww)" + dwebView.canGoBack());
                dwebView.goBack();
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        currentInde = isXESH;
    }

    @Override
    public void onPause() {
        super.onPause();
        currentInde = false;
    }

    @Override
    public void onDestroyView() {
        if (binding != null && dwebView == binding.dwebview) {
            dwebView = null;
        }
        super.onDestroyView();
    }
}
