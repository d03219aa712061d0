/*
 * Collects a real name and a payout account for withdrawing the coin amount passed in by the
 * starting intent, then makes two network calls in a fixed order. First it binds the account typed
 * into etZfb to the name. Only after that call succeeds does it apply for the withdrawal. A
 * successful apply opens WithdrawApplySubAcitivity with the result's time, amount, type and
 * account name.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.user.WithdarwApplyBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.ToastUtil;

public class WithdrawZfbAcitivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.et_zfb)
    EditText etZfb;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_apply_withdraw)
    Button btnApplyWithdraw;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.tv_tips3)
    TextView tvTips3;

    /**
     * Amount read from the "coin" intent extra; it is shown with a "元" suffix and later sent as a
     * string in the apply request.
     */
    private int coin;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_zfb;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我要提现");
        tvTips.setText("● 支付宝红包提现，即直接转账到支付宝账号。");
        tvTips1.setText(Html.fromHtml("● <font color='#FFF100'>提现时请务必正确填写支付宝账号</font>（手机号或邮箱账号），如因个人原因，支付宝账号填写错误，损失将由个人承担。"));
        tvTips2.setText(Html.fromHtml("● 首次提现<font color='#FFF100'>1秒内</font>到账，如遇高峰期，可能延迟到账，烦请耐心等待，请及时关注“我的>兑换提现>兑换记录”查看兑换记录状态。"));
        tvTips3.setText(Html.fromHtml("● 如已忘记支付宝账号，可通过<font color='#FFF100'>“支付宝>我的>个人头像昵称>支付宝账号”</font>查看或通过<font color='#FFF100'>“淘宝>我的淘宝>我的支付宝”</font>，在头像右侧即为支付宝账号。"));

        // A missing extra falls back to 0, which is then both displayed and submitted.
        coin = getIntent().getIntExtra("coin", 0);
        tvMoney.setText(coin + "元");
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_apply_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply_withdraw:
                // The checks run in order: name not empty, account not empty, then account format.
                // The first one that fails shows a toast and returns, so no request is sent.
                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtil.show(this, "真实姓名不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(etZfb.getText().toString())) {
                    ToastUtil.show(this, R.string.app_phonenum_null_tip);
                    return;
                }
                // The account is a mobile number or, as the tip says, an email address.
                if (!AppUtils.isMobileNO(etZfb.getText().toString()) && !RegexUtils.isEmail(etZfb.getText().toString())) {
                    ToastUtil.show(this, R.string.str_phonenum_format_incorrect_tip);
                    return;
                }
                getBingZfb();
                break;
        }
    }



    /**
     * First network step. It sends the current account and name texts; success chains straight
     * into getWithdrawApply, and an error shows the server's message as a toast.
     */
    private void getBingZfb() {
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getZfbBind(etZfb.getText().toString(), tvName.getText().toString()), new DHSpecialSubscriber<Object>(mContext, true, true) {
            @Override
            public void _onNext(Object object, String message, int code) {
                getWithdrawApply();
            }

            @Override
            public void _onError(Object object, int code, String message) {
                ToastUtil.show(WithdrawZfbAcitivity.this, message);
            }
        });
    }

    private void getWithdrawApply() {
        // The coin is sent as a string (coin 5 becomes "5") together with the fixed type value
        // "2".
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getWithdrawApply(coin + "", "2"), new DHSubscriber<WithdarwApplyBean>(mContext, true, true) {
            @Override
            public void _onNext(WithdarwApplyBean result) {
                // Every extra is put as a String; amount and type are converted with + "" so the
                // next screen reads them as strings.
                Intent intent = new Intent(WithdrawZfbAcitivity.this, WithdrawApplySubAcitivity.class);
                intent.putExtra("time", result.getTime());
                intent.putExtra("amount", result.getAmount() + "");
                intent.putExtra("type", result.getType() + "");
                intent.putExtra("name", result.getAccount().getName());
                startActivity(intent);
            }

            // This override takes no action on an apply error, so the screen stays on the form.
            @Override
            public void _onError(int code) {

            }
        });
    }


}
