/*
 * Holds process-wide state and sets up libraries once at startup. onCreate stores the instance,
 * initialises the utility and HTTP libraries and the shared WeChat API, loads the saved user
 * through LoginUtils, and builds a floating window whose views are kept as public fields for other
 * code to update. The static getters reach this instance from anywhere, and the login state is
 * read from the current user's token.
 */
package com.fenridex.qukanba.base;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.user.UserInfoBean;
import com.fenridex.qukanba.utils.LoginUtils;
import com.fenridex.qukanba.view.circleView.CountDownCircleProgressView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yhao.floatwindow.FloatWindow;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getMyApplication and getInstance both return it.
     */
    public static MyApplication myApplication;

    /**
     * WeChat API shared by login and every share; created at start so that a share never finds it null.
     */
    public static IWXAPI api;

    /**
     * Name of the main tab in front.
     */
    private static String content = "MenuAfragment";

    private static boolean tikTokVisibleHint = true;

    /**
     * Query parameters of the GET in flight; BasicParamsInterceptor signs them.
     */
    public Map<String, String> stringMap = new HashMap<>();

    /**
     * The coin countdown and the coins just earned, in the floating window.
     */
    public CountDownCircleProgressView countDownCircleProgressView;

    public TextView tv_gold;

    /**
     * Starts as an empty bean, so getUserInfo is not null before any user is set. setUserInfo must
     * not be given null, because getLoginOK reads the token from this object.
     */
    private UserInfoBean userInfo = new UserInfoBean();

    private boolean startPtogress;

    private boolean mGrant;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        Utils.init(this);
        EasyHttp.init(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        LoginUtils.getUserInfoFromLoad(this);
        // a kept login earns coins from the start, as a fresh one does
        mGrant = getLoginOK();
        // Inflated with no parent, since the view is placed in the floating window rather than in
        // a layout.
        View floatView = LayoutInflater.from(this).inflate(R.layout.layout_float_window, null);
        countDownCircleProgressView = floatView.findViewById(R.id.float_progress);
        tv_gold = floatView.findViewById(R.id.tv_float_gold);
        FloatWindow.with(this).setView(floatView).build();
    }

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    public static MyApplication getInstance() {
        return myApplication;
    }

    public static String getContent() {
        return content;
    }

    public static void setContent(String content) {
        MyApplication.content = content;
    }

    public static boolean isTikTokVisibleHint() {
        return tikTokVisibleHint;
    }

    public static void setTikTokVisibleHint(boolean tikTokVisibleHint) {
        MyApplication.tikTokVisibleHint = tikTokVisibleHint;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean getLoginOK() {
        // True only for a non-empty token; a null token and an empty token both count as logged
        // out.
        return !TextUtils.isEmpty(userInfo.getToken());
    }

    public boolean isStartPtogress() {
        return startPtogress;
    }

    public void setStartPtogress(boolean startPtogress) {
        this.startPtogress = startPtogress;
    }

    public boolean ismGrant() {
        return mGrant;
    }

    public void setmGrant(boolean mGrant) {
        this.mGrant = mGrant;
    }
}
