/*
 * Opens the web page whose URL comes in the "url" intent extra, full screen without the title bar
 * and with JavaScript on. Links followed inside the page load in the same WebView through
 * MyWebViewClient, which also logs when each page starts and finishes.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;

/**
 * @Description 客服
 */
public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        // A missing extra leaves url null, and Log.e then throws NullPointerException, because
        // Android's log rejects a null message.
        url = getIntent().getStringExtra("url");
        Log.e("url===========",url);

        WebSettings websetting = webView.getSettings();
        //如果访问页面中要与Javascript交互，则webView必须设置支持Javascript
        websetting.setJavaScriptEnabled(true);
        webView.loadUrl(url);

        //设置在当前页面打开网页
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Returning true from shouldOverrideUrlLoading after loading the URL keeps navigation in this
     * WebView rather than handing it to another app. The request-based overload exists only from
     * API 21, as the annotation marks.
     */
    class MyWebViewClient extends WebViewClient {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("WebView", "开始访问网页");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("WebView", "访问网页结束");
        }
    }
}
