package com.fenridex.qukanba.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * Settings for a page from outside: scripts and storage on, fitted to the screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void settingThirdWebView(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, lays the page out at its own viewport width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Uses HTTP cache rules as the server sends them.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
