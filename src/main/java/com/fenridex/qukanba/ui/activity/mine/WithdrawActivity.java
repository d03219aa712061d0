/*
 * Shows the user's coin balance converted to money and lets them pick a withdrawal amount and a
 * WeChat or Alipay channel. The config request fills the per-channel amount lists, the ratio and
 * the account bindings. Until it returns, the apply button does nothing. Tapping apply checks the
 * balance and the selected channel's binding, then either sends the withdrawal request or
 * redirects the user. A successful request opens a result screen with the server's reply. The
 * lists, the selected amount and the channel label are fields shared by the click handler, the
 * grid's item listener and the network callbacks.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.ConfigBean;
import com.fenridex.qukanba.bean.user.WithdarwApplyBean;
import com.fenridex.qukanba.dialog.DialogMoneyTipsView;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.mine.ChooseAmountAdapter;
import com.fenridex.qukanba.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.btn_apply_withdraw)
    Button btnApplyWithdraw;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private boolean withdraw = false;
    private boolean weixin = false;
    private boolean zfb = false;
    /**
     * Always prints two decimals with at least one integer digit, so 0 shows as "0.00" and 2.5 as
     * "2.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Recomputed by showMoney whenever coin or ratio changes, and compared against subCoin when
     * applying.
     */
    private double money;
    private int coin;
    /**
     * Compared by exact string in onClick and getWithdrawApply, so the labels set in the channel
     * cases must match these literals.
     */
    private String type="微信";
    /**
     * Holds an element of Amount_List, set by the grid listener, by selectFirstAmount and by the
     * config callback; it is sent to the server as a decimal string.
     */
    private int subCoin;

    /**
     * WX and ZFB keep each channel's amounts from the config, while Amount_List is the list shown
     * in the grid and is refilled from one of them on every channel switch.
     */
    private List<Integer>WX =new ArrayList<>();
    private List<Integer>ZFB =new ArrayList<>();
    private List<Integer>Amount_List =new ArrayList<>();
    private ChooseAmountAdapter chooseAmountAdapter;
    /**
     * Placeholder until initView reads the "ratio" extra and initData overwrites it with the
     * server value; the adapter, built with this initial value, then takes the server's too.
     */
    private int ratio=10000;
    ConfigBean configBean;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.app_my_withdraw);
        llBg.setBackground(getResources().getDrawable(R.drawable.bg_withdraw_yes));
        llZfb.setBackground(getResources().getDrawable(R.drawable.bg_address_line));
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Built before the config arrives, with the still-empty WX list, so the grid starts empty
        // and no item can be tapped until the amounts load.
        chooseAmountAdapter=new ChooseAmountAdapter(R.layout.item_choose_amount,WX,ratio);
        recyclerView.setAdapter(chooseAmountAdapter);
        chooseAmountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected item skips the reselect, but subCoin is reassigned
                // either way.
                if (position != chooseAmountAdapter.getDefauleSelect()) {
                    chooseAmountAdapter.setDefauleSelect(position);
                }
                // The position indexes Amount_List, which is the list last handed to the adapter.
                subCoin=Amount_List.get(position);
            }
        });
        // A missing extra leaves coin at 0, which showMoney displays as 0.00 without dividing.
        coin = getIntent().getIntExtra("coin",0);
        // Replaces the placeholder before the first showMoney, so the balance shown before the
        // config arrives uses the caller's ratio.
        ratio = getIntent().getIntExtra("ratio",0);
        Log.e("coin",""+coin);
        showMoney();
    }

    /**
     * The balance in yuan at the current ratio.
     */
    private void showMoney() {
        // For example, coin 25000 at ratio 10000 gives 2.5, which the format shows as "2.50".
        if (coin!=0){
            money=(double) coin/ratio;
        }else {
            money=0;
        }
        Log.e("money",""+money);
        tvMoney.setText(df.format(money));
    }

    @OnClick({R.id.btn_apply_withdraw, R.id.ll_bg, R.id.ll_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply_withdraw:
                // The amounts and bindings come with the config; until then a tap does nothing.
                if (configBean == null) {
                    return;
                }
                // Compares the converted balance with the selected amount; a shortfall opens a
                // tips dialog whose action opens the invite page in ShareWebViewActivity.
                if (money>=subCoin){
                    if (type.equals("微信")){
                        // A null or empty WeChat binding only shows a toast and sends no request.
                        if(configBean.getType().getWx().getBind_wx()==null||configBean.getType().getWx().getBind_wx().equals("")){
                            ToastUtil.show(this,"绑定微信账号");
                        }else {
                            getWithdrawApply();
                        }
                    }else {
                        // Without an Alipay binding the user goes to WithdrawZfbAcitivity, which
                        // receives the selected amount under the key "coin", instead of applying
                        // from here.
                        if (configBean.getType().getZfb().getBind_zfb()==null||configBean.getType().getZfb().getBind_zfb().equals("")){
                            Intent intent = new Intent(this, WithdrawZfbAcitivity.class);
                            intent.putExtra("coin",subCoin);
                            startActivity(intent);
                        }else {
                            getWithdrawApply();
                        }
                    }
                }else {
                    new DialogMoneyTipsView(this) {
                        @Override
                        public void subContnet() {
                            Intent intent = new Intent(WithdrawActivity.this, ShareWebViewActivity.class);
                            intent.putExtra("url", AppConfig.getPage_invite());
                            startActivity(intent);
                        }
                    }.show();
                }
                break;
            case R.id.ll_bg:
                type="微信";
                llBg.setBackground(getResources().getDrawable(R.drawable.bg_withdraw_yes));
                llZfb.setBackground(getResources().getDrawable(R.drawable.bg_address_line));
                // Amount_List is cleared and refilled from a copy source, so WX itself is never
                // emptied by a switch.
                Amount_List.clear();
                Amount_List.addAll(WX);
                chooseAmountAdapter.setNewData(Amount_List);
                selectFirstAmount();
                break;
            case R.id.ll_zfb:
                type="支付宝";
                llZfb.setBackground(getResources().getDrawable(R.drawable.bg_withdraw_yes));
                llBg.setBackground(getResources().getDrawable(R.drawable.bg_address_line));
                Amount_List.clear();
                Amount_List.addAll(ZFB);
                chooseAmountAdapter.setNewData(Amount_List);
                selectFirstAmount();
                break;
        }
    }

    /**
     * A channel switch starts at its own first amount, as the config does for WeChat.
     */
    private void selectFirstAmount() {
        if (!Amount_List.isEmpty()) {
            chooseAmountAdapter.setDefauleSelect(0);
            subCoin = Amount_List.get(0);
        }
    }

    @Override
    public void initData() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getConfig(), new DHSubscriber<ConfigBean>(this, true, true) {
            @Override
            public void _onNext(ConfigBean configBean) {
                // The ratio is set before showMoney and the adapter update, so both use the
                // server's value.
                ratio=configBean.getRatio();
                chooseAmountAdapter.setRatio(ratio);
                showMoney();
                WithdrawActivity.this.configBean=configBean;
                Amount_List.clear();
                // Clearing all three lists first keeps a repeated delivery from appending the
                // amounts twice.
                WX.clear();
                ZFB.clear();
                WX.addAll(configBean.getType().getWx().getList());
                ZFB.addAll(configBean.getType().getZfb().getList());
                Amount_List.addAll(WX);
                // Starts on WeChat's first amount, matching the initial channel label; the WeChat
                // list must be non-empty here, or get(0) throws.
                subCoin=Amount_List.get(0);
                chooseAmountAdapter.setNewData(Amount_List);
            }

            @Override
            public void _onError(int error) {

            }
        });
    }
    /**
     * Sends the selected amount with channel code "1" for WeChat or "2" for any other label.
     */
    private void getWithdrawApply(){
        String st;
        if (type.equals("微信")){
            st="1";
        }else {
            st="2";
        }
        RxManager.getInstance().doSubscribeActivity(mContext, NetManager.getInstance().getHttpService().getWithdrawApply(""+subCoin,st), new DHSpecialSubscriber<WithdarwApplyBean>(mContext, true, true) {

            @Override
            public void _onNext(WithdarwApplyBean withdarwApplyBean, String msg, int error) {
                ToastUtil.show(mContext,msg);
                Intent intent=new Intent(WithdrawActivity.this, WithdrawApplySubAcitivity.class);
                intent.putExtra("time",withdarwApplyBean.getTime());
                // Amount and type are turned into strings by concatenation, so the result screen
                // reads them with getStringExtra.
                intent.putExtra("amount",""+withdarwApplyBean.getAmount());
                intent.putExtra("type",""+withdarwApplyBean.getType());
                intent.putExtra("name",withdarwApplyBean.getAccount().getName());
                startActivity(intent);
            }
            @Override
            public void _onError(WithdarwApplyBean withdarwApplyBean, int error, String msg) {
                // On failure only the server's message is shown, and the user stays on this
                // screen.
                ToastUtil.show(mContext,msg);
            }
        });
    }
}
