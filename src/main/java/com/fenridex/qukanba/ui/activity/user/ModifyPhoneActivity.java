/*
 * Changes the account's phone number in two steps. A verification code is first requested for the
 * number typed in, with a 60-second countdown on the code button; the change is then submitted
 * with that number and code. Both steps check the number through phoneIsValid first. A successful
 * change just closes the screen, and any countdown still running is cancelled when the activity is
 * destroyed.
 */
package com.fenridex.qukanba.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.config.Constants;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.ToastUtil;

/**
 * 更换手机号: a code sent to the new number, then the change; the profile shows it when it resumes.
 */
public class ModifyPhoneActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    /**
     * Holds the running countdown so onDestroy can cancel it. It stays null until the first code
     * request passes validation.
     */
    private CountDownTimer countDown;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.modify_phone_title);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_getCode);
        tvGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_ok).setOnClickListener(v -> modify());
    }

    @Override
    public void initData() {
    }

    /**
     * Empty input and a failed format check each show their own toast and return false, so callers
     * need only return.
     */
    private boolean phoneIsValid() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show(this, R.string.app_phonenum_null_tip);
            return false;
        }
        if (!AppUtils.isMobileNO(etPhone.getText().toString())) {
            ToastUtil.show(this, R.string.str_phonenum_format_incorrect_tip);
            return false;
        }
        return true;
    }

    /**
     * The countdown starts before the request is sent. Its _onError does nothing, so after a
     * failed request the button still stays disabled until the 60 seconds have passed.
     */
    private void sendCode() {
        if (!phoneIsValid()) {
            return;
        }
        // A disabled view does not deliver clicks, so no second timer can be started and stored in
        // countDown while this one is running.
        tvGetCode.setEnabled(false);
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are found by integer division. For example, 45300 ms left gives
                // 45300 / 1000 = 45, so the button shows 45 followed by the seconds mark.
                tvGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Only after the full 60 seconds is the button enabled again and given back its
                // request label.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.login_get_code);
            }
        }.start();
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getPhone(etPhone.getText().toString(), Constants.ANDROID_CODE),
                new DHSpecialSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onNext(Object data, String msg, int code) {
                        ToastUtil.show(mContext, msg);
                    }

                    @Override
                    public void _onError(Object data, int code, String msg) {
                    }
                });
    }

    private void modify() {
        if (!phoneIsValid()) {
            return;
        }
        // The number is checked before the code, so an invalid number is reported first even when
        // the code is also empty.
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show(this, R.string.app_phonecode_null_tip);
            return;
        }
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getModifyMobile(etPhone.getText().toString(), etCode.getText().toString()),
                new DHSpecialSubscriber<Object>(mContext, true, true) {
                    @Override
                    public void _onNext(Object data, String msg, int code) {
                        // Closing the screen is the only success action here. The new number
                        // appears wherever the previous screen refreshes its data.
                        finish();
                    }

                    @Override
                    public void _onError(Object data, int code, String msg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the code button after the
        // activity is gone. The timer is null if no code was ever requested.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
