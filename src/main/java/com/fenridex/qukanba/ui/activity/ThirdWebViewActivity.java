/*
 * Hosts an external web page in a WebView. initView reads the target URL (a deep-link "url" query
 * parameter overrides the extra), a fallback title, a close-button flag and optional POST data.
 * initWebView then attaches the two clients and the "popToApp" JavaScript bridge and loads the
 * page. The WebViewClient keeps every navigation inside the view. The WebChromeClient and
 * backToLastPage keep the title and cancel icon in step with the history, and onKeyDown walks that
 * history before finishing.
 */
package com.fenridex.qukanba.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.utils.StringUtils;
import com.fenridex.qukanba.utils.ToastUtil;
import com.fenridex.qukanba.utils.WebViewUtils;
import com.fenridex.qukanba.utils.log.LogUtil;

public class ThirdWebViewActivity extends BaseActivity {

    @BindView(R.id.ll_webView)
    LinearLayout llWebView;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    private String initUrl = "";
    /**
     * Fallback title, used whenever the page's own title fails StringUtils.titleIsCorrect.
     */
    private String firstTitle = "";
    /**
     * Set only for URLs ending in ".pdf" or ".PDF". onKeyDown checks it to block leaving.
     */
    private String mFrom;
    /**
     * "gone" keeps the cancel icon hidden even when the page can go back.
     */
    private String btnFlag;
    @BindView(R.id.wb_common_h5)
    WebView webView;
    private String postData;
    @Override
    public void initView(Bundle savedInstanceState) {
        initUrl = getIntent().getStringExtra("url");
        firstTitle = getIntent().getStringExtra("title");//初始加载链接的默认标题,以防后续加载的无标题内容的情况

        //通过scheme跳转进来时，从uri参数中取url
        Intent intent = this.getIntent();
        String scheme = intent.getScheme();
        System.out.println("------scheme:" + scheme);
        Uri data = intent.getData();
        if (null != data) {
            // Once a data URI is present, its parameter replaces the extra. If the parameter is
            // absent, initUrl becomes null, and initWebView then stops at its empty check.
            initUrl = data.getQueryParameter("url");
            System.out.println("-----vid:" + initUrl);
        }

        // Only these two exact suffixes match, so ".Pdf" leaves mFrom null.
        if (initUrl != null && (initUrl.endsWith(".pdf") || initUrl.endsWith(".PDF"))) {
            mFrom = getIntent().getStringExtra("FROM");
        }
        btnFlag = getIntent().getStringExtra("close_btn");//是否显示取消按钮，gone 不显示
        postData = getIntent().getStringExtra("data");

        initWebView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {

    }

    private void initWebView() {


        LogUtils.d("初始webView的url：" + initUrl);
        //检查url是否为空
        if (TextUtils.isEmpty(initUrl)) {
            ToastUtil.showShort("地址为空！");
            return;
        }

        WebViewUtils.settingThirdWebView(webView,initUrl);

        //移除系统默认注入的JS接口，防止JS漏洞
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists from API 11, hence the version check and
            // @TargetApi.
            dealJavascriptLeak(webView);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Exposes WebReturn to page scripts as window.popToApp. Only its @JavascriptInterface
        // method is callable.
        webView.addJavascriptInterface(new WebReturn(), "popToApp");
        webView.setWebViewClient(mWebViewClient);//本地创建WebViewClient供Webview设置，否则打开链接从手机默认浏览器打开
        webView.setWebChromeClient(mWebChromeClient);//本地创建WebChromeClient供Webview设置，否则alert（）不弹窗
        // Non-empty post data sends a POST whose body is encoded with the platform default charset
        // (String.getBytes() with no argument). Otherwise the page loads with a plain GET.
        if (!TextUtils.isEmpty(initUrl) && !TextUtils.isEmpty(postData)) {
            LogUtil.i("ThirdWebViewActivity", "url = " + initUrl);
            LogUtil.i("ThirdWebViewActivity", "postData = " + postData);
            webView.postUrl(initUrl, postData.getBytes());
        } else {
            webView.loadUrl(initUrl);
        }

    }

    @TargetApi(11)
    private void dealJavascriptLeak(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 后退显示上一页
     */
    private void backToLastPage() {
        // Reads the previous entry before goBack, so its title can be shown at once rather than
        // after the new page reports one. Callers have already checked canGoBack, so the index is
        // at least 0.
        WebBackForwardList list = webView.copyBackForwardList();
        WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
        webView.goBack();
        String backTitle = (null==item?"":item.getTitle());
            showCloseIconRe(backTitle);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Every title the page reports also refreshes the cancel icon, because the back
            // history may have changed.
            showCloseIconRe(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            //弹窗事件，这里使用android的alert框
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("tish");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // Not cancelable, so the only way out is OK, which always confirms the JsResult.
            // Returning true tells the WebView the alert was handled here.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            //拦截JS的请求
            if (message.equals("1")) {//拦截js中的请求,这里是一个示例
            }
            /**
             * JsPromptResult类：
             * 用于处理JavaScript发出的Alert对话框,Confirm对话框和Prompt对话框的一个处理结果，以便WebView得知用户同意或是取消了相应的操作
             * 返回confirm表明用户同意了确定了相应的请求，返回cancel表明用户取消了对话框相应的请求
             */
            result.confirm("result");//向js返回结果
            // Every prompt is answered with "result" and no dialog appears, whatever the message.
            return true;// true拦截对话框的显示
        }
    };

    /**
     * 根据能否后退显示关闭按钮，并设置标题
     */
    private void showCloseIconRe(String title) {
        // getTitle() is the Activity's own title. If it is null, neither the icon nor the title
        // changes.
        if (null == getTitle())
            return;
        if (null != webView && webView.canGoBack()) {
            if ("gone".equals(btnFlag)) {
                hideEsc();
            } else {
                showEsc();
            }

            // With back history, the page title wins unless rejected. For example, a rejected
            // title of "" falls back to firstTitle.
            setTitle(!StringUtils.titleIsCorrect(title) ? firstTitle : title);

        } else {
            hideEsc();

            // On the first page the order is reversed: a valid firstTitle wins over the page
            // title.
            setTitle(StringUtils.titleIsCorrect(firstTitle) ? firstTitle : title);
        }

    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default handling. Every back press is consumed below.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (null != webView && webView.canGoBack()) {
            backToLastPage();
            return true;
        } else {
            // Only for the PDF case: a matching FROM extra makes back do nothing once the history
            // is exhausted.
            if ("h5_activities_notCancel".equals(mFrom)) {//该来源页面禁止返回
                return true;
            }
            finish();
            return true;
        }
    }

    /**
     * Every URL, whatever its scheme, is reloaded in this WebView, and returning true stops the
     * system from handling it.
     */
    private Boolean shouldOverrideUrl(WebView view, String url) {

        LogUtils.d("webView的shouldOverrideUrlLoading中加载的url：" + url);
        //这里配置了，不需要跳转到第三方的浏览器中
        view.loadUrl(url);
        return true;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both shouldOverrideUrlLoading overloads (the WebResourceRequest one and the String
            // one) lead into shouldOverrideUrl, so behaviour is the same across API levels.
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            return shouldOverrideUrl(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrl(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.i("ThirdWebViewActivity  onPageStarted", "url");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.i("ThirdWebViewActivity  onPageFinished", url);
        }
    };

    public class WebReturn {

        @JavascriptInterface
        public void webReturn(String resCode, String resMsg) {
            // Bridge methods run on a WebView background thread, so the work is posted to the UI
            // thread before finish() is called.
            mHandler.post(() -> {
                Log.e("rescode", resCode);
                System.out.println("****************************");
                System.out.println("resCode = " + resCode);
                System.out.println("resMsg = " + resMsg);
                System.out.println("****************************");
                Intent intent = new Intent();
                switch (resCode) {
                    // Only "register_success" closes the page. Any other code is just printed.
                    case "register_success":
                        finish();
                        break;
                    default:
                        System.out.println("****************************");
                        System.out.println("resCode = " + resCode);
                        System.out.println("resMsg = " + resMsg);
                        System.out.println("****************************");
                }
            });
        }
    }

    //定义一个Handler，返回UI线程的指针
    private Handler mHandler = new Handler();


}
