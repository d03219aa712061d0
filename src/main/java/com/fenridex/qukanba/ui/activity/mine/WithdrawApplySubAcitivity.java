/*
 * Displays the result of a withdrawal application: estimated arrival time, amount, channel and
 * account name. All four values come from the string extras set by WithdrawActivity, and the
 * button only closes the screen.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;

public class WithdrawApplySubAcitivity extends BaseActivity {
    @BindView(R.id.btn_apply_withdraw)
    Button btnApplyWithdraw;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    private String time;
    private String amount;
    private String type;
    private String name;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_apply_sub;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        time = getIntent().getStringExtra("time");
        amount = getIntent().getStringExtra("amount");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");

        tvTime.setText("预计到账时间：" + time);
        // The amount arrives already as a string, so it is shown exactly as the server's value was
        // concatenated.
        tvMoney.setText("￥" + amount);
        // Code "1" shows WeChat, and any other value, including a missing extra, shows Alipay;
        // calling equals on the literal avoids a null dereference.
        if ("1".equals(type)) {
            tvType.setText("微信");
        } else {
            tvType.setText("支付宝");
        }
        tvName.setText(name);

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_apply_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply_withdraw:
                // Closing returns to the previous activity on the back stack.
                finish();
                break;
        }
    }
}
