/*
 * Shows and edits the signed-in user's profile: avatar, nickname, region, birthday, gender, phone,
 * signature and four third-party account bindings. Most edits follow one path: a picker, dialog or
 * SDK login collects a value, RxManager sends it through the HTTP service, and the success
 * callback calls getUserInfo, which replaces userInfoData and redraws the rows in initInfo.
 * onResume also calls getUserInfo, so returning from another screen refreshes the page. The bind
 * strings cached by the last load decide whether a binding row starts a bind flow or offers to
 * unbind.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.UserInfoData;
import com.fenridex.qukanba.dialog.DialogSignaView;
import com.fenridex.qukanba.dialog.DialogUtils;
import com.fenridex.qukanba.dialog.DialogView;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.activity.PreviewActivity;
import com.fenridex.qukanba.ui.activity.user.ModifyPhoneActivity;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.DateUtils;
import com.fenridex.qukanba.utils.SDPathUtils;
import com.fenridex.qukanba.utils.ToastUtil;
import com.fenridex.qukanba.utils.log.okHttpLog.SignUtils;
import com.fenridex.qukanba.view.CircleImageView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseActivity hooks getLayoutResId, initView and initData. ButterKnife binds the
 * views below in pairs: a TextView that shows a value and the LinearLayout row that onClick
 * listens to.
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.civ_usericon)
    CircleImageView civUsericon;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_modify_phone)
    LinearLayout llModifyPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ll_QQ)
    LinearLayout llQQ;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.tv_user_signa)
    TextView tvUserSigna;
    @BindView(R.id.ll_personalized_signa)
    LinearLayout llPersonalizedSigna;
    /**
     * Two gender labels, filled in initView. Their order matters, because the options picker
     * returns an index into this list and getModifySex sends "1" for the first label and "0" for
     * any other.
     */
    private List<String> sexList = new ArrayList<>();


    /**
     * Glide options for the server avatar. initView sets centerCrop and uses the same image for
     * the placeholder, error and null-URL cases.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Latest profile from the server. getUserInfo replaces it, and the signature dialog reads its
     * signature as the starting text.
     */
    private UserInfoData userInfoData = new UserInfoData();
    /**
     * Bound-account texts copied from the last profile load. A null or empty value means not
     * bound, and onClick uses that to choose between binding and the unbind dialog.
     */
    private String isWx, isZfb, isQQ, isWb;
    /**
     * Birthday format sent to the server: four-digit year, two-digit month and two-digit day, with
     * no separators.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    TimePickerView pvTime;
    JDCityPicker cityPicker;
    /**
     * Name of the last cropped avatar saved under the cache path: the current time in milliseconds
     * plus ".JPEG".
     */
    private String localImg;
    /**
     * Title of the pending unbind dialog. showBingDialog receives it as a parameter and matches it
     * against the four unbind titles to choose the request.
     */
    private String type;
    /**
     * QQ login client created in initView. onActivityResult forwards QQ results to it together
     * with mIUiListener.
     */
    private Tencent mTencent;
    /**
     * Listener for the running QQ login. getQQAuth sets it before login starts so that
     * onActivityResult can hand the result to this same object.
     */
    private BaseUiListener mIUiListener;
    /**
     * Null until the first Weibo authorization. Once set, onActivityResult offers it every result.
     */
    private SsoHandler mSsoHandler;
    /**
     * Weibo token from the last successful authorization; only its token string is sent, by way of
     * AppConfig.
     */
    private Oauth2AccessToken mAccessToken;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Built from the application context rather than the activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        //头像占位图
        options.centerCrop()
                .placeholder(R.mipmap.ic_head_no)
                .error(R.mipmap.ic_head_no)
                .fallback(R.mipmap.ic_head_no);

        setTitle("个人资料");
        // Positions 0 and 1 of this list are what the gender picker reports back as options1.
        sexList.add("男");
        sexList.add("女");
        cityPicker = new JDCityPicker();

        // The picker is prepared once here; the region row only calls showCityPicker on it.
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city) {

                // Shows the province and city names joined together at once, then sends them. The
                // refresh after a successful request replaces this text with the city value stored
                // on the server.
                tvAddress.setText(province.getName()
                        + city.getName());
                getModifyAddress(province.getName(), city.getName());

            }

            // Cancelling keeps the current region text and sends nothing.
            @Override
            public void onCancel() {
            }

        });
    }


    /**
     * One handler for every tappable row, dispatched by view id. Rows that edit a value open a
     * picker or dialog, and the request starts only from that component's callback.
     */
    @OnClick({R.id.ll_head, R.id.ll_nickName, R.id.ll_birthday, R.id.ll_sex, R.id.ll_weixin, R.id.ll_zfb, R.id.ll_QQ, R.id.ll_weibo, R.id.ll_address, R.id.ll_modify_phone, R.id.ll_personalized_signa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                showSheetDialog();

                break;
            case R.id.ll_nickName:

                // The dialog starts with an empty string, not the current nickname; subContnet
                // receives the text that was entered.
                new DialogView(UserInfoActivity.this, "") {
                    @Override
                    public void subContnet(String string) {

                        getModifyName(string);

                    }
                }.show();

                break;
            case R.id.ll_birthday:

                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // The picked Date is formatted with formatter into eight digits, for
                        // example the fifth of March becomes the year followed by 0305.
                        String time = DateUtils.dateToStr(date, formatter);

                        getModifyBrith(time);
                    }
                });

                timePickerBuilder.build().show();

                break;

            case R.id.ll_sex:


                //选项选择器
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // options1 is 0 or 1 because the picker holds only sexList. The label is
                        // shown at once, and getModifySex's refresh overwrites it with the stored
                        // value if the server rejects the change.
                        String sex = sexList.get(options1);

                        tvSex.setText(sex);
                        getModifySex(sex);

                    }
                }).setSubCalSize(15)
                        .setSubmitColor(R.color.cF7D534)
                        .setCancelColor(R.color.c363939)
                        .setContentTextSize(20).build();
                pvOptions.setPicker(sexList);
                pvOptions.show();


                break;
            case R.id.ll_weixin:
                // A non-empty bind string means an account is linked, so the tap offers unbinding;
                // otherwise the WeChat authorization flow starts.
                if (isWx != null && !isWx.equals("")) {
                    type = "取消绑定微信";
                    showBingDialog(type);
                } else {
                    getBdingWwchat();
                }


                break;
            case R.id.ll_zfb:
                // Binding this account is done on BingZfbActivity; onResume reloads the profile
                // when this screen comes back.
                if (isZfb != null && !isZfb.equals("")) {
                    type = "取消绑定支付宝";
                    showBingDialog(type);
                } else {
                    startActivity(new Intent(UserInfoActivity.this, BingZfbActivity.class));
                }


                break;


            case R.id.ll_QQ:

                // An unbound QQ account starts the QQ login, whose result reaches BaseUiListener
                // through onActivityResult.
                if (isQQ != null && !isQQ.equals("")) {
                    type = "取消绑定QQ";
                    showBingDialog(type);
                } else {
                    getQQAuth();
                }


                break;
            case R.id.ll_weibo:
                Log.e("iswb", String.valueOf(isWb));

                // An unbound Weibo account starts SSO authorization, whose callback is
                // SelfWbAuthListener.
                if (isWb != null && !isWb.equals("")) {
                    type = "取消绑定微博";
                    showBingDialog(type);
                } else {
                    getWbAuth();
                }


                break;

            case R.id.ll_address:

                cityPicker.showCityPicker();


                break;
            case R.id.ll_modify_phone:
                // The new number appears after returning, through the refresh in onResume.
                startActivity(new Intent(UserInfoActivity.this, ModifyPhoneActivity.class));


                break;
            case R.id.ll_personalized_signa:


                // The dialog is prefilled with the signature from the last loaded profile.
                new DialogSignaView(UserInfoActivity.this, userInfoData.getUser_info().getSignature()) {
                    @Override
                    public void subContnet(String string) {

                        getModifySina(string);

                    }
                }.show();


                break;
        }
    }

    /**
     * The new SsoHandler is kept in mSsoHandler because onActivityResult must pass the Weibo
     * result back to it before SelfWbAuthListener is called.
     */
    private void getWbAuth() {
        mSsoHandler = new SsoHandler(UserInfoActivity.this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * The listener is stored before login starts so that Tencent.onActivityResultData in
     * onActivityResult reaches this same object; "all" is passed as the scope.
     */
    private void getQQAuth() {
        mIUiListener = new BaseUiListener();

        mTencent.login(this, "all", mIUiListener);
    }


    /**
     * Shows a confirm dialog titled with type; the cancel listener is empty. The confirm listener
     * picks the unbind request by comparing type with the four titles set in onClick, so a title
     * changed there must also be changed here.
     */
    private void showBingDialog(String type) {
        DialogUtils.showTwoButtonDialog(mContext, type, "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("取消绑定微信")) {

                    getUnbindWx();

                } else if (type.equals("取消绑定支付宝")) {


                    getUnbindZfb();


                } else if (type.equals("取消绑定QQ")) {


                    getUnbindQQ();


                } else if (type.equals("取消绑定微博")) {


                    getUnbindWb();


                }

            }
        });
    }

    /**
     * On success the row is reset to the unbound label in the app's yellow straight away. initInfo
     * writes only rows whose bind string is non-empty, so on its own it would leave the old
     * account text showing. Errors show the server message.
     */
    private void getUnbindWb() {
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getUnbindWb(), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                getUserInfo();
                tvWeibo.setText("未绑定");
                tvWeibo.setTextColor(getResources().getColor(R.color.app_yellow));
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });
    }

    /**
     * Same flow as getUnbindWb, for QQ.
     */
    private void getUnbindQQ() {
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getUnbindQq(), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                getUserInfo();
                tvQq.setText("未绑定");
                tvQq.setTextColor(getResources().getColor(R.color.app_yellow));
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });
    }

    /**
     * Same flow as the other unbind requests, but it also shows the server message on success.
     */
    private void getUnbindZfb() {
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getUnbindZfb(), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                ToastUtil.show(UserInfoActivity.this, msg);
                getUserInfo();
                tvZfb.setText("未绑定");
                tvZfb.setTextColor(getResources().getColor(R.color.app_yellow));
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });
    }

    /**
     * WeChat unbind; it resets the row itself for the same reason as getUnbindWb.
     */
    private void getUnbindWx() {
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getUnbindWx(), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                getUserInfo();
                tvWechat.setText("未绑定");
                tvWechat.setTextColor(getResources().getColor(R.color.app_yellow));
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });
    }


    /** A WeChat bind is waiting for the code of its own request. */
    private boolean wxBinding;

    /**
     * 绑定微信
     */
    private void getBdingWwchat() {

        // The shared WeChat API in MyApplication is created here only if it is still null.
        if (MyApplication.api == null) {
            MyApplication.api = WXAPIFactory.createWXAPI(UserInfoActivity.this, "YOUR_WX_APP_ID", true);
        }//注册到微信
        // Without the WeChat client it stops with a toast before wxBinding is set, so no bind runs
        // on the next resume.
        if (!MyApplication.api.isWXAppInstalled()) {//判断是否安装微信客户端
            Toast.makeText(UserInfoActivity.this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
            return;
        }
        MyApplication.api.registerApp("YOUR_WX_APP_ID");

        // Authorization request with the user-info scope and a fixed state string.
        SendAuth.Req req = new SendAuth.Req();
        //官方固定参数
        req.scope = "snsapi_userinfo";
        //自定义参数
        req.state = "wechat_sdk_xb_live_state";
        //1.第一步请求CODE---》向微信应用服务器发起请求
        AppConfig.setCode("");
        // The stored code is emptied just before sending, so the check in onResume passes only
        // after a code for this request has been stored.
        MyApplication.api.sendReq(req);
        // sendReq only opens WeChat and returns. WXEntryActivity stores the code of this request,
        // and onResume binds with it once this screen is back.
        wxBinding = true;


    }

    /**
     * 用CODE绑定微信
     */
    private void WXGetAccessToken() {
        // Sends the stored WeChat code to the bind endpoint and clears it on success so that it is
        // not sent again. On error the code stays stored and the server message is shown.
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getWxBind(AppConfig.getCode()), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {

                AppConfig.setCode("");
                ToastUtil.show(UserInfoActivity.this, msg);
                getUserInfo();

            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });

    }

    //设置地区
    private void getModifyAddress(String city, String address) {

        // Callers pass the province name as city and the city name as address. Both go to the
        // server as they are, and success triggers a refresh.
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getModifyAddress(city, address), new DHSpecialSubscriber<Object>(UserInfoActivity.this, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                getUserInfo();
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });

    }

    //设置生日
    private void getModifyBrith(String birthday) {

        // birthday is already in formatter's eight-digit form. Success refreshes the profile;
        // errors show the server message.
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getModifyBirth(birthday), new DHSpecialSubscriber<Object>(UserInfoActivity.this, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                getUserInfo();
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });

    }

    //设置性别
    private void getModifySex(String sex) {

        // Converts the label to the server code: the first sexList entry becomes "1" and anything
        // else becomes "0", which matches the "1" test in initInfo.
        if (sex.equals("男")) {
            sex = "1";
        } else {
            sex = "0";
        }
        // Uses DHSubscriber and refreshes on error as well, so the label set early in onClick is
        // overwritten with the stored gender when the change fails.
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getModifySex(sex), new DHSubscriber<Object>(UserInfoActivity.this, true, true) {
            @Override
            public void _onNext(Object o) {
                getUserInfo();
            }

            @Override
            public void _onError(int code) {
                getUserInfo();
            }
        });

    }

    //设置签名
    private void getModifySina(String signature) {

        // Errors here use an image toast, with 0 as its last argument, instead of the plain toast
        // used elsewhere.
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getModifySina(signature), new DHSpecialSubscriber<Object>(UserInfoActivity.this, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {

                getUserInfo();
            }

            @Override
            public void _onError(Object result, int code, String msg) {

                ToastUtil.showImageToast(UserInfoActivity.this, msg, 0);
            }
        });

    }

    //设置名字
    private void getModifyName(String name) {

        // A result code of 0 only shows the server message. Any other code writes the new name
        // into the label and refreshes. The error callback is empty, so failures reported there
        // leave the screen unchanged.
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getModifyName(name), new DHSpecialSubscriber<Object>(UserInfoActivity.this, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {
                if (code == 0) {
                    ToastUtil.show(UserInfoActivity.this, msg);
                } else {
                    tvNickName.setText(name);
                    getUserInfo();
                }
            }

            @Override
            public void _onError(Object result, int code, String msg) {

            }
        });

    }

    /**
     * Loads the full profile and redraws the rows through initInfo. Errors are ignored, so the
     * previous userInfoData and labels stay. It runs after most successful edits and on each
     * onResume, so several loads can overlap, and whichever finishes last sets userInfoData.
     */
    private void getUserInfo() {

        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getUserInfo(), new DHSubscriber<UserInfoData>(mContext, true, true) {
            @Override
            public void _onNext(UserInfoData order) {

                userInfoData = new UserInfoData();
                userInfoData = order;
                initInfo();
            }

            @Override
            public void _onError(int code) {

            }
        });
    }

    /**
     * Copies userInfoData into the views; an empty string from the server means not filled in and
     * shows the placeholder label. It needs getUser_info, getBind_info and every string it
     * compares with equals to be non-null.
     */
    private void initInfo() {

        Glide.with(this).load(userInfoData.getUser_info().getAvatar()).apply(options).into(civUsericon);
        tvNickName.setText(userInfoData.getUser_info().getNickname());
        if (!"".equals(userInfoData.getUser_info().getCity())) {
            tvAddress.setText(userInfoData.getUser_info().getCity());
        } else {
            tvAddress.setText("未填写");

        }

        if (!"".equals(userInfoData.getUser_info().getBirth())) {
            // The stored birth value goes through DateUtils.formatDate before it is displayed.
            tvBirthday.setText(DateUtils.formatDate(userInfoData.getUser_info().getBirth()));


        } else {
            tvBirthday.setText("未填写");

        }

        tvPhone.setText(userInfoData.getUser_info().getMobile());
        // Only "1" shows the first gender label; every other value, including an empty one, shows
        // the second.
        if (userInfoData.getUser_info().getGender().equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }

        if (!"".equals(userInfoData.getUser_info().getSignature())) {
            tvUserSigna.setText(userInfoData.getUser_info().getSignature());


        } else {
            tvUserSigna.setText("未填写");

        }
        // Caches the bind strings that onClick tests on the next tap.
        isWx = userInfoData.getBind_info().getWx();
        isZfb = userInfoData.getBind_info().getZfb();
        isQQ = userInfoData.getBind_info().getQq();
        isWb = userInfoData.getBind_info().getWb();

        // A bound account shows its text in grey. An empty string writes nothing, so the row keeps
        // its current text, which is why the unbind callbacks reset the label themselves.
        if (!isWx.equals("")) {
            tvWechat.setText(isWx);
            tvWechat.setTextColor(getResources().getColor(R.color.cB8B6B6));
        }
        if (!isZfb.equals("")) {
            tvZfb.setText(isZfb);
            tvZfb.setTextColor(getResources().getColor(R.color.cB8B6B6));

        }
        if (!isQQ.equals("")) {
            tvQq.setText(isQQ);
            tvQq.setTextColor(getResources().getColor(R.color.cB8B6B6));

        }
        if (!isWb.equals("")) {
            tvWeibo.setText(isWb);
            tvWeibo.setTextColor(getResources().getColor(R.color.cB8B6B6));

        }

    }

    /**
     * Bottom sheet with camera, gallery and cancel buttons; each button dismisses the sheet first.
     */
    private void showSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.sp_photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height, width to full screen and height to wrap content;
        // onWindowAttributesChanged applies these edited params before show.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //设置窗口宽度为充满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        // The buttons are looked up on the inflated view, which already holds them before and
        // after show.
        Button btnToCamera = view.findViewById(R.id.btn_to_camera);
        btnToCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera, write and read permissions are checked in that order. The first missing
                // one is requested with code 222 and the tap ends there, so the camera opens only
                // on a tap made once all three are granted.
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
                    return;
                }
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                    return;
                }
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
                    return;
                }


                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Both branches write to the same temp.jpg in the cache path that onActivityResult
                // reads for request 2. From Android N a file Uri cannot be handed to another app,
                // so a FileProvider content Uri with read permission granted is used there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDPathUtils.getCachePath(), "temp.jpg")));
                    startActivityForResult(intent, 2);
                } else {
                    Uri photoUri = FileProvider.getUriForFile(UserInfoActivity.this, "com.fenridex.qukanba.fileprovider", new File(SDPathUtils.getCachePath(), "temp.jpg"));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 2);
                }

            }
        });
        Button btnToPhoto = view.findViewById(R.id.btn_to_photo);
        btnToPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Gallery pick with request code 1; the chosen image's Uri comes back in data.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
            }
        });
        Button btnToCancel = view.findViewById(R.id.btn_to_cancel);
        btnToCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开启回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 gallery, 2 camera, 3 PreviewActivity. The first two hand a Uri to
        // startPhotoZoom, and 3 ends in setPicToView. The gallery and preview branches check only
        // that data is non-null. The camera branch needs RESULT_OK because its image is in
        // temp.jpg, not in data.
        super.onActivityResult(requestCode, resultCode, data);


        //相册
        if (requestCode == 1 && data != null) {

            startPhotoZoom(data.getData());

            //相机
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            startPhotoZoom(Uri.fromFile(new File(SDPathUtils.getCachePath(), "temp.jpg")));
            //剪切之后
        } else if (requestCode == 3 && data != null) {


            setPicToView(data);

        }

        // The QQ and Weibo forwarding runs independently of the photo branches above.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);

        }
        // mSsoHandler stays set after the first Weibo attempt, so it is also offered every later
        // result.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Opens PreviewActivity on the image. Its result returns as request 3, with the compressed
        // image bytes in the "bitmap" extra.
        Intent intent = new Intent(UserInfoActivity.this, PreviewActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, 3);
    }

    /**
     * 显示图片
     */
    private void setPicToView(Intent picdata) {

        //获取压缩后的图片
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        //需要将其转换一下图片格式
        Bitmap photo = BitmapFactory.decodeByteArray(bis, 0, bis.length);

        // The bytes from the "bitmap" extra have already been decoded. The millisecond timestamp
        // in the name gives each crop a new file.
        localImg = System.currentTimeMillis() + ".JPEG";

        // If decoding gives null, nothing is saved, shown or uploaded.
        if (photo != null) {
            //保存图片
            SDPathUtils.saveBitmap(photo, localImg);
            //保存并返回图片的File
            File file = SDPathUtils.saveBitmapReturnFile(photo, localImg);
            Log.e("本地图片绑定", SDPathUtils.getCachePath() + localImg);
            // Shows the saved local file at once, before the upload and refresh replace it with
            // the server avatar.
            setImageUrl(civUsericon, SDPathUtils.getCachePath() + localImg, R.mipmap.ic_launcher);


            //上传到服务器
            new Handler().postDelayed(new Runnable() {// 延迟0.5秒后
                @Override
                public void run() {
                    // Runs on the main thread 500 ms after saving and uploads the File returned by
                    // saveBitmapReturnFile.
                    toImage(file);

                }


            }, 500);

        }
    }

    /**
     * Uploads the avatar as the part named "avatar". The signing values go into
     * MyApplication.myApplication.stringMap: timestamp, token, uid, identity and a signature over
     * the TreeMap, whose keys are sorted as _ak, _idfa, _os, _v. The map is cleared on both
     * success and error.
     */
    private void toImage(File file) {

        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("avatar", file);

        //签名
        TreeMap<String, String> params = new TreeMap<>();
        params.put("_ak", "YOUR_AK");
        params.put("_os", "android");
        params.put("_v", AppUtils.getVersionName(MyApplication.getMyApplication().getBaseContext()));
        params.put("_idfa", AppUtils.getDeviceId());
        // Seconds since the epoch, by integer division; for example 12,345 ms gives 12.
        MyApplication.myApplication.stringMap.put("_ts", String.valueOf(System.currentTimeMillis() / 1000));
        MyApplication.myApplication.stringMap.put("_t", MyApplication.getInstance().getUserInfo().getToken());
        MyApplication.myApplication.stringMap.put("_u", MyApplication.getInstance().getUserInfo().getUid());
        MyApplication.myApplication.stringMap.put("_i", MyApplication.getInstance().getUserInfo().getIdentity());
        MyApplication.myApplication.stringMap.put("_s", SignUtils.getInstance().getSign(SignUtils.getInstance().dynamicParams(params)));

        Map<String, Object> get = new HashMap<>();
        get.put("_ts", String.valueOf(System.currentTimeMillis() / 1000));
        get.put("_t", MyApplication.getInstance().getUserInfo().getToken());
        get.put("_u", MyApplication.getInstance().getUserInfo().getUid());
        get.put("_i", MyApplication.getInstance().getUserInfo().getIdentity());


        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getToImage(AppUtils.getRequestMap(fileMap)), new DHSubscriber<Object>(UserInfoActivity.this, true, true) {
            @Override
            public void _onNext(Object o) {
                MyApplication.myApplication.stringMap.clear();
                getUserInfo();
            }

            @Override
            public void _onError(int code) {
                MyApplication.myApplication.stringMap.clear();

            }
        });

    }


    /**
     * Loads a local file path, not a web URL, through a file Uri; loadingImg is used only as the
     * error image.
     */
    public void setImageUrl(ImageView iv, String imgUrl, int loadingImg) {
        Glide.with(this)
                .load(Uri.fromFile(new File(imgUrl)))
                .apply(new RequestOptions().error(loadingImg))
                .into(iv);
    }


    //回调监听
    private class BaseUiListener implements IUiListener {
        /**
         * The QQ login response is cast to JSONObject and must hold openid, access_token and
         * expires_in. If any of them is missing, the JSONException is only printed and no bind
         * request is sent.
         */
        @Override
        public void onComplete(Object response) {
            Toast.makeText(UserInfoActivity.this, "授权成功", Toast.LENGTH_SHORT).show();

            JSONObject obj = (JSONObject) response;
            Log.e("BasePermissionsActivity", "response received");

            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The access token is stored in AppConfig for getBdingQQ and is also set on
                // mTencent together with the open id and expiry.
                AppConfig.setQQCode(accessToken);
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);

                getBdingQQ();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(UserInfoActivity.this, "授权失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {
            Toast.makeText(UserInfoActivity.this, "授权取消", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Nothing is loaded here; the first profile load comes from onResume.
     */
    @Override
    public void initData() {

    }


    /**
     * QQ绑定
     */
    private void getBdingQQ() {

        // Sends the QQ access token stored by BaseUiListener and clears it on success; errors keep
        // it and show the server message.
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getQqBind(AppConfig.getQQCode()), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object result, String msg, int code) {

                ToastUtil.show(UserInfoActivity.this, msg);

                AppConfig.setQQCode("");
                getUserInfo();
            }

            @Override
            public void _onError(Object result, int code, String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);

            }
        });
    }


    /**
     * 绑定微博
     */
    private void getBdingWb() {

        // Sends the Weibo token stored by SelfWbAuthListener and clears it on success. Errors are
        // silent and leave the token stored.
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getWbBind(AppConfig.getWbCode()), new DHSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object o) {
                AppConfig.setWbCode("");
                getUserInfo();
            }

            @Override
            public void _onError(int code) {


            }
        });
    }


    @Override
    public void onResume() {
        // Refreshes the profile on each return, which also picks up changes made on the
        // zfb-binding and phone screens.
        super.onResume();
        getUserInfo();
        // The bind runs only when this screen sent a WeChat request and a code has been stored
        // since. The flag is cleared first, so one code triggers one bind. If the screen resumes
        // before a code arrives, the flag stays set for a later resume.
        if (wxBinding && !TextUtils.isEmpty(AppConfig.getCode())) {
            wxBinding = false;
            //2.获取到CODE后调用
            WXGetAccessToken();
        }
    }

    /**
     * Weibo SSO callbacks. Only success continues: it stores the token in AppConfig and calls
     * getBdingWb, while cancel and failure only log.
     */
    class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            Log.e("授权", "成功");

            mAccessToken = token;

            AppConfig.setWbCode(token.getToken());

            getBdingWb();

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
}
