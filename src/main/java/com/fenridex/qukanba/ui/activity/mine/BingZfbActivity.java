/*
 * Collects an account and a name, checks that both are filled, then sends them in one bind
 * request. On success it shows the server's message and closes the screen.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.utils.ToastUtil;

/**
 * 绑定支付宝: the account and its owner's name; the profile shows the binding when it resumes.
 */
public class BingZfbActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bing_zfb;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.bind_zfb_title);
        etAccount = findViewById(R.id.et_zfb);
        etName = findViewById(R.id.et_name);
        findViewById(R.id.btn_ok).setOnClickListener(v -> bind());
    }

    @Override
    public void initData() {
    }

    private void bind() {
        // isEmpty only catches empty text, so an entry of spaces passes and is sent as it is.
        if (TextUtils.isEmpty(etAccount.getText()) || TextUtils.isEmpty(etName.getText())) {
            ToastUtil.show(this, R.string.bind_zfb_empty);
            return;
        }
        // Both values are sent as typed, account first. DHSpecialSubscriber's success callback
        // receives the server's message along with the data, and that message becomes the toast.
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getZfbBind(etAccount.getText().toString(), etName.getText().toString()),
                new DHSpecialSubscriber<Object>(mContext, true, true) {
                    @Override
                    public void _onNext(Object object, String message, int code) {
                        ToastUtil.show(mContext, message);
                        // The screen finishes only on success, so after a failure the form stays
                        // open with its input.
                        finish();
                    }

                    @Override
                    public void _onError(Object object, int code, String message) {
                    }
                });
    }
}
