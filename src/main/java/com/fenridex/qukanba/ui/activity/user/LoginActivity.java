/*
 * Runs the login screen: a phone-number form with SMS code, plus QQ, Weibo and WeChat sign-in. The
 * QQ and Weibo SDK callbacks store their access token in AppConfig, WeChat relies on a code
 * already held in AppConfig, and each then calls threeLogin, which picks a server endpoint by
 * loginType. A 201 reply switches the form into bind-phone mode (type "2"), so the login button
 * calls getBding instead of login. A successful phone login, bind or third-party login saves
 * credentials through LoginUtils, raises the application grant flag, fetches the profile with
 * getUserInfo, selects main tab 0 and finishes. A 60-second CountDownTimer throttles SMS requests,
 * and its start time in AppConfig.changePhoneTime lets initData resume the countdown when the
 * screen is opened again.
 */
package com.fenridex.qukanba.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.TokenBean;
import com.fenridex.qukanba.bean.user.UserInfoBean;
import com.fenridex.qukanba.bean.user.UserInfoData;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.activity.ThirdWebViewActivity;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.DisplayUtil;
import com.fenridex.qukanba.utils.LoginUtils;
import com.fenridex.qukanba.utils.ToastUtil;
import com.fenridex.qukanba.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are bound by ButterKnife from activity_login. llBtn holds the sign-in buttons and
 * llContent holds the phone/code form, and the code shows only one of the two at a time.
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_agree)
    TextView cbAgree;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Created in initView. It receives the QQ openid and token in BaseUiListener and runs
     * mTencent.login in buttonLogin.
     */
    private Tencent mTencent;
    private UserInfo mUserInfo;// qq登录的信息
    private SsoHandler mSsoHandler;// 微博登录的信息
    private Oauth2AccessToken mAccessToken;
    /**
     * Kept as a field because onActivityResult must pass this same listener to
     * Tencent.onActivityResultData, or the QQ result would never reach onComplete.
     */
    private BaseUiListener mIUiListener;// qq登录后返回的信息
    /**
     * Replaced on each code request and on restore in initData. It is cancelled in onDestroy so no
     * ticks touch views after the activity is gone.
     */
    private TimeCount timeCount;
    /**
     * Sent as the second argument of the SMS request: "4" after the phone button, "5" after any
     * third-party button, including when the code is requested for phone binding.
     */
    private String smsType;
    /**
     * The token and uid from the last server login. They are copied into userInfoBean before
     * saving.
     */
    String token;
    int uid;
    /**
     * Holds "QQ", "weibo" or "weixin". threeLogin and getBding both branch on it, so it must be
     * set before either runs.
     */
    private String loginType;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title bar is hidden, so the top area is padded by the status-bar height to keep it
        // from sitting under the status bar.
        llTop.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
        hideTitleBar();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()); // qq登录的APP_ID

        // Both fields share one watcher, so the button state is rechecked after a change to either
        // field.
        etPhone.addTextChangedListener(mTextWatcher);
        etCode.addTextChangedListener(mTextWatcher);

        cbAgree.setText(Html.fromHtml("我已阅读并同意<font color='#FFF100'>《用户注册协议》</font>"));

        // A caller may prefill the phone and code through extras. setText fires the watcher, so
        // the button turns on if both lengths already match.
        if(getIntent().getStringExtra("mobile") != null){
            etPhone.setText(getIntent().getStringExtra("mobile"));
        }

        if(getIntent().getStringExtra("code") != null){
            etCode.setText(getIntent().getStringExtra("code"));
        }
    }

    /**
     * 微博登录的返回信息
     */
    class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            Log.e("授权", "成功");
            // The token is stored in AppConfig for threeLogin to send. loginType is already
            // "weibo", set by weiboLogin before this callback runs.
            mAccessToken = token;

            AppConfig.setWbCode(mAccessToken.getToken());
            threeLogin();
        }

        @Override
        public void cancel() {
            Log.e("授权", "取消");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Log.e("授权", "失败");
        }
    }

    /**
     * qq登录的返回信息
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            Log.e("BasePermissionsActivity", "response received");
            // A response missing any of the three keys throws JSONException. It is caught below,
            // and threeLogin is then never called.
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");

                AppConfig.setQQCode(accessToken);

                // The openid and token are handed to the Tencent instance so later QQ SDK calls,
                // such as UserInfo, can use the session.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                loginType = "QQ";
                threeLogin();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void initData() {
        mUserInfoBean = getApplicationContext().getUserInfo();
        // 恢复尚未结束的验证码倒计时
        if(AppConfig.changePhoneTime > 0){
            // Resumes only if less than a minute has passed. Example: 25,400 ms ago gives
            // (int)25400/1000 = 25, so s = 35 and a 35,000 ms timer starts.
            if(System.currentTimeMillis() - AppConfig.changePhoneTime < 60*1000 ){
                // The cast binds before the division, so this is integer division and the
                // remainder is truncated.
                int s = 60 - (int)(System.currentTimeMillis() - AppConfig.changePhoneTime)/1000;
                // Any running timer is cancelled first so two timers never drive tvGetCode at
                // once.
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount = null;
                }
                timeCount = new TimeCount(s * 1000, 1000, tvGetCode);
                timeCount.start();
            }else{
                // An expired timestamp is reset to 0 so later calls skip the restore check.
                AppConfig.changePhoneTime = 0;
            }
        }
    }
    /**
     * "1" means a normal phone login. threeLogin sets "2" after a 201 reply, and the login button
     * then binds the phone to the third-party account instead.
     */
    String type = "1";
    private UserInfoBean mUserInfoBean;

    @OnClick({R.id.btn_login, R.id.tv_qq, R.id.tv_weibo, R.id.tv_phone, R.id.tv_wechat, R.id.iv_close,R.id.tv_getCode,R.id.cb_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The same button and the same form serve both flows. Only type decides which
                // request is sent.
                if(type.equals("2")){
                    getBding();
                }else{
                    login();
                }
                break;
            case R.id.tv_qq:
                // Setting smsType before starting the SDK flow means a later code request in the
                // bind form uses "5".
                smsType = "5";
                buttonLogin(view);
                break;
            case R.id.tv_weibo:
                smsType = "5";
                weiboLogin();
                break;
            case R.id.tv_phone:
                smsType = "4";
                llContent.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.GONE);
                break;
            case R.id.tv_wechat:
                smsType = "5";
                onClickWeChatLogin();
                break;
            case R.id.iv_close:
                // With the button panel showing, close leaves the screen and selects main tab 0.
                // With the phone form showing, it only returns to the buttons.
                if(llBtn.getVisibility() == View.VISIBLE){
                    MainActivity.mainActivity.IndexView(0);
                    finish();
                }else{
                    llBtn.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_getCode:
                // The phone is validated before the timer starts, so a rejected number does not
                // lock the button for 60 s.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(this, R.string.app_phonenum_null_tip);
                    return;
                }
                if (!AppUtils.isMobileNO(etPhone.getText().toString())) {
                    ToastUtil.show(this, R.string.str_phonenum_format_incorrect_tip);
                    return;
                }
                // The timer starts and its start time is recorded before the request goes out.
                // initData uses changePhoneTime to restore the remaining seconds if the screen is
                // reopened.
                timeCount = new TimeCount(60000, 1000, tvGetCode);
                timeCount.start();
                AppConfig.changePhoneTime = System.currentTimeMillis();

                sms();
                break;
            case R.id.cb_agree:
                Intent intentAgreement = new Intent(this, ThirdWebViewActivity.class);
                // The agreement page sits under the site root from AppConfig.getWebsite().
                intentAgreement.putExtra("url", AppConfig.getWebsite() + "/agreement/agreement.html");
                intentAgreement.putExtra("title", "用户协议");
                startActivity(intentAgreement);
                break;
        }
    }

    /**
     * 微博登录
     */
    private void weiboLogin() {
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener());
        // authorize returns at once. SelfWbAuthListener.onSuccess runs later and reads loginType
        // through threeLogin.
        loginType = "weibo";
    }
    String wxBdingCode;

    /**
     * qq、微信、微博登录判断是否需要绑定手机号
     */
    private void threeLogin() {

        Observable obs = null;
        // The last argument "1" marks a plain login attempt. getBding sends "2" along with the
        // phone and code.
        if(loginType.equals("weibo")){
            obs= NetManager.getInstance().getHttpService().getWbCode(AppConfig.getWbCode(),"1"+"");
        }else if(loginType.equals("QQ")){
            obs= NetManager.getInstance().getHttpService().getQqCode(AppConfig.getQQCode(),"1"+"");
        }else if(loginType.equals("weixin")){
            obs= NetManager.getInstance().getHttpService().getWxCode(AppConfig.getCode(),"1"+"");
        }
        RxManager.getInstance().doSubscribeActivity(this,obs, new DHSpecialSubscriber<Object>(mContext, false,true) {
            @Override
            public void _onNext(Object t, String message, int type) {
                // 201 means the server needs this third-party account bound to a phone. The form
                // is shown, the button is relabelled and type becomes "2".
                if(type == 201){
                    llBtn.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    btnLogin.setText("绑定手机号");
                    LoginActivity.this.type = "2";

                    // The response is untyped, so it is serialised back to JSON text with Gson so
                    // org.json can read named fields.
                    String json = new Gson().toJson(t);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The server's "code" is kept as wxBdingCode. getBding sends it back to
                        // identify the pending third-party login.
                        wxBdingCode = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    String json = new Gson().toJson(t);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // If either key is missing, the JSONException is only printed, and the old
                        // token and uid values are saved below.
                        token = jsonObject.getString("token");
                        uid = jsonObject.getInt("uid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MyApplication.getInstance().setmGrant(true);
                    userInfoBean.setToken(token);
                    userInfoBean.setUid(String.valueOf(uid));
                    LoginUtils.saveUserInfo(mContext, userInfoBean);
                    getUserInfo();

                    finish();
                    MainActivity.mainActivity.IndexView(0);

                    // Clears the stored WeChat code so it is not sent again on a later attempt.
                    AppConfig.setCode("");
                }
            }

            @Override
            public void _onError(Object t,int code, String message) throws JSONException {
                // A 201 can also arrive on the error path, so the same switch to bind mode is done
                // here.
                if(code == 201){
                    llBtn.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    btnLogin.setText("绑定手机号");
                    LoginActivity.this.type = "2";

                    String json = new Gson().toJson(t);
                    JSONObject jsonObject = new JSONObject(json);
                    wxBdingCode = jsonObject.getString("code");
                }
            }
        });
    }

    UserInfoBean userInfoBean = new UserInfoBean();
    /**
     * Requests an SMS code for the typed number. The server message is toasted on both success and
     * failure.
     */
    private void sms(){

        RxManager.getInstance().doSubscribeActivity(mContext,
                NetManager.getInstance().getHttpService().getPhone(etPhone.getText().toString(),smsType),
                new DHSpecialSubscriber<Object>(mContext, true,true) {

                    @Override
                    public void _onNext(Object data, String msg, int code) {
                        ToastUtil.show(mContext, msg);
                    }

                    @Override
                    public void _onError(Object data,int code, String msg)  {
                        ToastUtil.show(mContext, msg);
                    }
                });

    }

    /**
     * 手机号登录
     */
    private void login(){

        // The checks run in order (phone empty, phone format, code empty), and only the first
        // failure is toasted.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.show(this, R.string.app_phonenum_null_tip);
            return;
        }
        if (!AppUtils.isMobileNO(etPhone.getText().toString())) {
            ToastUtil.show(this, R.string.str_phonenum_format_incorrect_tip);
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.show(this, R.string.app_phonecode_null_tip);
            return;
        }

        RxManager.getInstance().doSubscribeActivity(this,
                NetManager.getInstance().getHttpService().getPhoneLogin(etPhone.getText().toString(), etCode.getText().toString()),
                new DHSubscriber<TokenBean>(this, true, true) {

                    @Override
                    public void _onNext(TokenBean bean) {
                        // The credentials are saved before getUserInfo runs, which then adds the
                        // nickname and mobile to the same userInfoBean.
                        token = bean.getToken();
                        uid = Integer.parseInt(bean.getUid());
                        userInfoBean.setToken(token);
                        userInfoBean.setUid(String.valueOf(uid));
                        LoginUtils.saveUserInfo(mContext ,userInfoBean);

                        MyApplication.getInstance().setmGrant(true);
                        Log.e("ismGrant","" + MyApplication.getInstance().ismGrant());
                        getUserInfo();

                        // Registers a push alias made of "qkb" plus the uid, for example uid 42
                        // gives "qkb42".
                        JPushInterface.setAlias(LoginActivity.this,1,"qkb"+uid);

                        MainActivity.mainActivity.IndexView(0);
                        finish();
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    /**
     * 获取信息
     */
    private void getUserInfo() {

        // Reads the profile and merges the nickname and mobile into userInfoBean, then saves
        // again. The token and uid set earlier stay in the bean.
        RxManager.getInstance().doSubscribeActivity(this,
                NetManager.getInstance().getHttpService().getUserInfo(),
                new DHSubscriber<UserInfoData>(this, true, true) {

                    @Override
                    public void _onNext(UserInfoData bean) {
                        userInfoBean.setNickname(bean.getUser_info().getNickname());
                        userInfoBean.setMobile(bean.getUser_info().getMobile());
                        LoginUtils.saveUserInfo(mContext, userInfoBean);
                    }

                    @Override
                    public void _onError(int code) {

                    }
                });

    }

    /**
     * Sends the bind code kept by threeLogin together with the typed phone and SMS code, using "2"
     * to mark a bind request.
     */
    private void getBding(){
        Observable obs = null;
        if(loginType.equals("weibo")){
            obs= NetManager.getInstance().getHttpService().getWbCode(wxBdingCode,etPhone.getText().toString(),etCode.getText().toString(),"2");
        }else if(loginType.equals("QQ")){
            obs= NetManager.getInstance().getHttpService().getQqCode(wxBdingCode,etPhone.getText().toString(),etCode.getText().toString(),"2");
        }else if(loginType.equals("weixin")){
            obs= NetManager.getInstance().getHttpService().getWxCode(wxBdingCode,etPhone.getText().toString(),etCode.getText().toString(),"2");
        }


        RxManager.getInstance().doSubscribeActivity(mContext,obs, new DHSubscriber<UserInfoBean>(mContext, true,true) {
            @Override
            public void _onNext(UserInfoBean bean) {
                // Here the server's own UserInfoBean is saved directly, not the activity's
                // userInfoBean.
                LoginUtils.saveUserInfo(mContext,bean);

                getUserInfo();

                MyApplication.getInstance().setmGrant(true);

                finish();
                MainActivity.mainActivity.IndexView(0);

                AppConfig.setCode("");

            }
            @Override
            public void _onError(int code) {

            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //提交按钮可点击需要同时满足这两个条件
            if (etPhone.getText().length() == 11 &&
                    etCode.getText().length() == 6
                    ) {
                btnLogin.setEnabled(true);

            } else {
                btnLogin.setEnabled(false);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 微信登录
     */
    private void onClickWeChatLogin(){
        // The WeChat API object is created once and kept statically in MyApplication for reuse.
        if (MyApplication.api == null) {
            MyApplication.api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        }
        // 判断如果没有安装微信，那么弹出提示
        if (!MyApplication.api.isWXAppInstalled()) {
            Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // The app is registered with WeChat before sendReq so the SDK accepts the auth request.
        MyApplication.api.registerApp("YOUR_WECHAT_APP_ID");
        // 下面是第三方应用向微信发送请求，目的是获得微信的回应
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for an auth code that allows reading the user's profile.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        MyApplication.api.sendReq(req);
        // sendReq does not wait for the user. This branch runs only if WXEntryActivity already
        // holds a response of type 1 when the method reaches this line.
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == 1) {
            loginType = "weixin";
            // A new thread prepares its own Looper, posts runnable to it and loops, so threeLogin
            // starts on that thread.
            new Thread() {
                public void run() {
                    //在新线程中只有调用了Looper.prepare()才能获取handler
                    Looper.prepare();
                    //在该线程的Looper上执行三方登录
                    Handler handler = new Handler();
                    handler.post(runnable);
                    Looper.loop();
                }
            }.start();

        }
    }

    /**
     * Calls threeLogin, logs the thread id and name, then sleeps 2 s on the same thread.
     */
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {

            try {
                threeLogin(); //调用三方登录方法
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                Thread.sleep(2000);//休眠2s
                Log.e("bm", "执行完耗时操作了~");

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * qq登录
     * @param v
     */
    private void buttonLogin(View v) {
        mIUiListener = new BaseUiListener();
        //all表示获取所有权限
        mTencent.login(LoginActivity.this, "all", mIUiListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped here, but changePhoneTime stays set so initData can resume the
        // countdown later.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Ticks once a second. It disables tvGetCode while counting and re-enables it with the default
     * label at the end.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval, TextView tvGetCode) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            tvGetCode.setEnabled(false);
            // Shows whole seconds left. For example, 35,400 ms displays as 35.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {

            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // qq登录回调
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        // 微博登录回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 触摸屏幕关闭输入法
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super so normal touch
        // handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means no focused window to detach from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
