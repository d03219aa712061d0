/*
 * Shows a web page, sending the user's uid and token as request headers, and shares what the page
 * describes to WeChat, QQ, QZone or Weibo. Page script calls share() on the object exposed as
 * "android" with a JSON string. That call fills the shared content fields and platform, then
 * dispatches to shareUrlToWx, shareQQ or shareToWeibo. The bottom buttons call those same methods
 * with whatever the fields last held. Images are fetched on worker threads before each SDK request
 * is sent, and a reported success ends in shareSuc(), which posts the platform and page url to the
 * server.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.utils.ImageCompressUtils;
import com.fenridex.qukanba.utils.ToastUtil;
import com.fenridex.qukanba.utils.Util;
import com.fenridex.qukanba.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWebViewActivity extends BaseActivity implements WbShareCallback {
    /**
     * Passed to Tencent in onActivityResult; replaced on each QQ share except the QZone image
     * path, which uses a fresh unstored listener.
     */
    private ShareUiListener mIUiListener;
    private Tencent mTencent;
    WbShareHandler shareHandler = null;
    private String mTitle;
    private String url;
    /**
     * Platform name reported by shareSuc(); only share() sets it, to weixin, timeline, qq, qzone
     * or weibo.
     */
    private String platform;
    String shareUrl;
    /**
     * These fields come from the page's JSON in share(); a type of "1" selects the image-only
     * variant in every share method, any other value the link variant.
     */
    String type;
    String des;
    String plateForm;
    String shareImage;
    String title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.share_weibo)
    TextView shareWeibo;
    @BindView(R.id.share_qq_space)
    TextView shareQqSpace;
    @BindView(R.id.share_wechat_circle)
    TextView shareWechatCircle;
    @BindView(R.id.share_wechat)
    TextView shareWechat;
    @BindView(R.id.share_qq)
    TextView shareQq;

    /**
     * Extra HTTP headers sent with the first load and with every same-host navigation.
     */
    Map<String, String> map = new HashMap<>();
    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This url is also the base for isSameHost and the data that shareSuc() reports.
        url = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        webView.getSettings().setJavaScriptEnabled(true);
        map.put("uid", MyApplication.getInstance().getUserInfo().getUid());
        map.put("token", MyApplication.getInstance().getUserInfo().getToken());
        webView.loadUrl(url, map);
        webView.setWebViewClient(new MyWebViewClient());

        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
        }
        // Registers with Weibo; shareToWeibo and onActivityResult both use this handler.
        shareHandler.registerApp();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        //暴露方法的关键代码
        webView.addJavascriptInterface(new DemoJavaScriptInterface(this), "android");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWbShareSuccess() {
        // Only Weibo success is reported; cancel and failure leave the server untouched.
        shareSuc();
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    @OnClick({R.id.share_weibo, R.id.share_qq_space, R.id.share_wechat, R.id.share_qq, R.id.share_wechat_circle})
    public void onClick(View v) {
        // Buttons reuse the content fields last filled by share(); each case passes the scene or
        // target name its method expects.
        switch (v.getId()) {
            case R.id.share_wechat:
                shareUrlToWx("weixin");
                break;
            case R.id.share_wechat_circle:
                shareUrlToWx("timeline");
                break;
            case R.id.share_qq:
                shareQQ("QQ");
                break;
            case R.id.share_qq_space:
                shareQQ("QZone");
                break;
            case R.id.share_weibo:
                shareToWeibo();
                break;
        }
    }


    class MyWebViewClient extends WebViewClient {

        /**
         * Returning true takes over every navigation. Same-host urls reload here with the header
         * map, other urls open in an external app, and mqqopensdkapi links start the QQ group
         * flow. Host matching ignores case.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestUrl = request.getUrl().toString();
            if (isSameHost(requestUrl)) {
                view.loadUrl(requestUrl, map);
            } else if (!requestUrl.startsWith("mqqopensdkapi://")) {
                // 其他站点的网页交给浏览器打开，不在带有 android 接口的页面里运行
                startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            }
            Log.e("requestUrl", request.getUrl().toString());
            // Checked separately because the branch above only keeps these links out of the
            // external viewer.
            if (request.getUrl().toString().startsWith("mqqopensdkapi://")) {
                joinQQGroup(request.getUrl().toString());
            }
            return true;
        }

        /**
         * 发起手Q加群流程
         *
         * @param key 加群链接前缀
         * @return 返回true表示呼起手Q成功，返回false表示呼起失败
         */
        public boolean joinQQGroup(String key) {
            // The prefix from the page plus a fixed group key forms the URI handed to the QQ app.
            String str = key + "YOUR_QQ_GROUP_KEY";
            Intent intent = new Intent();
            intent.setData(Uri.parse(str));
            // startActivity throws when no installed app accepts the URI; that case shows a toast
            // and returns false.
            try {
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // 未安装手Q或安装的版本不支持
                ToastUtil.show(mContext, "未安装手Q或安装的版本不支持");
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "开始访问网页");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebView", "访问网页结束");
            super.onPageFinished(view, url);
        }
    }

    class DemoJavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        DemoJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * This annotation must always be used
         * when targeting API 17 and above.
         * 接收js传递过来的字符串
         */
        @JavascriptInterface
        public void share(String shareObject) {
            // getString throws on any missing key. Fields assigned before that key take new
            // values, later ones keep an earlier call's values, and the log and dispatch below
            // still run.
            try {
                JSONObject jsonObject = new JSONObject(shareObject);

                type = jsonObject.getString("type");
                plateForm = jsonObject.getString("plateForm");
                title = jsonObject.getString("title");
                des = jsonObject.getString("des");
                shareUrl = jsonObject.getString("url");
                shareImage = jsonObject.getString("shareImage");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Log.e("shareObject", plateForm + "\n" + type + "\n" + title  + "\n" + des + "\n" + shareUrl + "\n" + shareImage);

            // An unmatched plateForm shares nothing; each matched path sets platform for
            // shareSuc().
            if ("weixin".equals(plateForm)) {
                shareUrlToWx("weixin");
                platform = "weixin";
            } else if ("timeline".equals(plateForm)) {
                platform = "timeline";
                shareUrlToWx("timeline");
            } else if ("qq".equals(plateForm)) {
                platform = "qq";
                // For QQ and QZone, the page image is turned into a bitmap and saved via
                // ImageCompressUtils before the request is built.
                ImageCompressUtils.saveBitmap(ImageCompressUtils.getBitMBitmap(shareImage));
                shareQQ("QQ");
            } else if ("qzone".equals(plateForm)) {
                platform = "qzone";
                ImageCompressUtils.saveBitmap(ImageCompressUtils.getBitMBitmap(shareImage));
                shareQQ("QZone");
            } else if ("weibo".equals(plateForm)) {
                platform = "weibo";
                shareToWeibo();
            }
        }
    }

    /**
     * Edge length in pixels of the square WeChat link thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * type11 "weixin" targets a chat and "timeline" moments; any other value keeps the previous
     * mTargetScene.
     */
    public void shareUrlToWx(final String type11) {

        if ("1".equals(type)) {//图片
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            final WXImageObject imgObj = new WXImageObject();
            final WXMediaMessage msg = new WXMediaMessage();
            // A one-element array lets the worker thread replace the bitmap, since a captured
            // local must stay effectively final.
            final Bitmap[] thumbBmp = new Bitmap[1];
            thumbBmp[0] = Bitmap.createScaledBitmap(bmp, 720, 1280, true);
            bmp.recycle();

            new Thread(new Runnable() {
                public void run() {
                    try {
                        // On any exception here thumbBmp[0] keeps the scaled launcher icon, so a
                        // failed download still sends a picture, 720 by 1280.
                        Bitmap bitM = ImageCompressUtils.getBitMBitmap(shareImage);
                        thumbBmp[0] = Bitmap.createScaledBitmap(bitM, 720, 1280, true);
                        bitM.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imgObj.imageData = Util.bmpToByteArray(thumbBmp[0], true);
                    msg.mediaObject = imgObj;
                    //用于判断是转发到朋友还是朋友圈
                    if (type11.equals("weixin")) {
                        mTargetScene = SendMessageToWX.Req.WXSceneSession;
                    } else if (type11.equals("timeline")) {
                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                    }

                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = mTargetScene;
                    // Success is reported only if WXEntryActivity.resp is already non-null right
                    // after sending.
                    MyApplication.api.sendReq(req);
                    if (WXEntryActivity.resp != null) {
                        new Thread() {
                            //先开启子线程，在子线程里开启Looper
                            @Override
                            public void run() {
                                // A Handler built with no Looper argument needs one on the current
                                // thread, so prepare() runs first and loop() then runs the posted
                                // runnable.
                                Looper.prepare();
                                new Handler().post(runnable);
                                Looper.loop();
                            }
                        }.start();

                    }
                }
            }).start();
        } else {

            // Link branch: title, description and url go in the message with a 150 by 150
            // thumbnail, falling back to the launcher icon.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = des;
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            bmp = ImageCompressUtils.compressImage(bmp);
            final Bitmap[] thumbBmp = new Bitmap[1];
            thumbBmp[0] = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();

            new Thread(new Runnable() {
                public void run() {
                    try {
                        Bitmap bubBitmap = ImageCompressUtils.getBitMBitmap(shareImage);
                        bubBitmap = ImageCompressUtils.compressImage(bubBitmap);
                        thumbBmp[0] = Bitmap.createScaledBitmap(bubBitmap, THUMB_SIZE, THUMB_SIZE, true);
                        bubBitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.thumbData = Util.bmpToByteArray(thumbBmp[0], true);
                    //用于判断是转发到朋友还是朋友圈
                    if (type11.equals("weixin")) {
                        mTargetScene = SendMessageToWX.Req.WXSceneSession;
                    } else if (type11.equals("timeline")) {
                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                    }

                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = mTargetScene;
                    MyApplication.api.sendReq(req);
                    if (WXEntryActivity.resp != null) {
                        if (WXEntryActivity.resp != null) {
                            new Thread() {
                                //先开启子线程，在子线程里开启Looper
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    new Handler().post(runnable);
                                    Looper.loop();
                                }
                            }.start();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Written by the worker threads of shareUrlToWx; starts as the chat scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Posted on the Looper thread in shareUrlToWx: reports the share, then sleeps two seconds on
     * that thread.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                shareSuc();
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());

                Thread.sleep(2000);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    //分享成功统计
    public void shareSuc() {
        // Copies type, platform and page url into the application's stringMap and sends the same
        // values to getShare; the map is cleared on both error and success.
        Log.e(" shareSuc();", "shareSuc");
        MyApplication.myApplication.stringMap.put("type", "page");
        MyApplication.myApplication.stringMap.put("platform", platform);
        MyApplication.myApplication.stringMap.put("data", url);
        RxManager
                .getInstance()
                .doSubscribeActivity(this, NetManager.getInstance().getHttpService()
                        .getShare("page", platform, url), new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }

                    @Override
                    public void _onNext(Object object) {
                        MyApplication.myApplication.stringMap.clear();
                    }
                });
    }

    private boolean isSameHost(String target) {
        // Missing urls never match; a url without a host also fails, because a null baseHost or
        // targetHost cannot compare equal.
        if (url == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    private String buildTransaction(final String type) {
        // Appends the time in milliseconds, e.g. "img" at 12345 gives "img12345"; a null type
        // gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Local file used as the image in image-only QQ and QZone shares.
     */
    String headPath = Environment.getExternalStorageDirectory() + "/msg/head/share.jpg";

    public void shareQQ(String type) {
        Bundle params;
        // Exactly "QQ" selects a chat share; any other value, including "QZone", takes the QZone
        // branch.
        if (type.equals("QQ")) {

            params = new Bundle();
            if ("1".equals(this.type)) {//纯图片分享
                // Image-only shares pass headPath with req_type 5; link shares pass title,
                // summary, targetUrl and the remote image in a one-item list.
                params.putString("imageLocalUrl", headPath);
                params.putString("appName", getResources().getString(R.string.app_name));
                params.putInt("req_type", 5);
            } else {
                params.putInt("req_type", 1);
                params.putString("title", title);

                params.putString("summary", des);

                params.putString("targetUrl", shareUrl);

                ArrayList<String> imageUrls = new ArrayList<>();

                imageUrls.add(shareImage);
                params.putStringArrayList("imageUrl", imageUrls);
            }

            mIUiListener = new ShareUiListener();
            mTencent.shareToQQ(ShareWebViewActivity.this, params, mIUiListener);
        } else {
            params = new Bundle();
            if ("1".equals(this.type)) {//纯图片分享
                params.putString("imageLocalUrl", headPath);
                params.putString("appName", getResources().getString(R.string.app_name));
                params.putInt("req_type", 5);
                // This path goes through shareToQQ with an unstored listener, so onActivityResult
                // passes mIUiListener instead of it.
                params.putInt("cflag", 1);
                mTencent.shareToQQ(ShareWebViewActivity.this, params, new ShareUiListener());
            } else {
                //分享类型
                params.putInt("req_type", 0);
                params.putString("title", title);
                params.putString("summary", des);
                params.putString("targetUrl", shareUrl);
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(shareImage);
                params.putStringArrayList("imageUrl", imageUrls);
                mIUiListener = new ShareUiListener();
                mTencent.shareToQzone(ShareWebViewActivity.this, params, mIUiListener);
            }
        }

    }

    private void shareToWeibo() {
        WebpageObject mediaObject = new WebpageObject();

        final TextObject textObject = new TextObject();
        // Text and url join with no separator: des "Hi" and shareUrl "x" give "Hix".
        textObject.text = des + shareUrl;
        textObject.title = title;

        final WeiboMultiMessage message = new WeiboMultiMessage();

        final ImageObject imageObject = new ImageObject();
        // Fetching, compressing and scaling to 180 by 320 run on a worker thread; if a step
        // throws, the message is still sent with the image object as it stands.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap bitmap = ImageCompressUtils.getBitMBitmap(shareImage);
                    bitmap = ImageCompressUtils.compressImage(bitmap);
                    Log.e("bmp", ImageCompressUtils.getBitmapSize(bitmap) + "");
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 180, 320, true);
                    imageObject.setImageObject(bitmap1);
                    bitmap1.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type "1" sends only the image; otherwise text and image.
                if ("1".equals(type)) {
                    message.imageObject = imageObject;
                } else {
                    message.textObject = textObject;
                    message.imageObject = imageObject;
                }
                shareHandler.shareMessage(message, false);
            }
        }).start();


    }


    /**
     * Completion shows a toast and reports success; errors and cancels are ignored.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(ShareWebViewActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            shareSuc();
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    //将QQ与新浪微博的分享结果交给各自的SDK处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ results go to Tencent with the stored mIUiListener; Weibo results always go to the
        // handler, which answers through this activity's WbShareCallback methods.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        shareHandler.doResultIntent(data, this);
    }

    @Override
    protected void onRestart() {
        // Only the base behaviour runs; the page is not reloaded on return.
        super.onRestart();

    }
}
