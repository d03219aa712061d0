/*
 * Shows the wallet in one of two modes chosen by the "type" extra: "goldCoin" for coin income, or
 * "withdraw" for cash balance and withdrawals. The mode picks the labels, the list endpoint in
 * getCoinLog and how getWallet formats the numbers. initData starts both requests. getWallet fills
 * the summary numbers. getCoinLog loads pages into a list kept across pages, driven by the refresh
 * layout's pull-to-refresh and load-more. Before each list request, parameters are also put into
 * the application-wide stringMap, and it is cleared again when the response or the error arrives.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.MyWalletBean;
import com.fenridex.qukanba.bean.user.UserInfoData;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.mine.MyWalletAdapter;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe:     我的钱包界面
 */

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_gold_text)
    TextView tvGoldText;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    @BindView(R.id.tv_today_gold_text)
    TextView tvTodayGoldText;
    @BindView(R.id.tv_today_gold)
    TextView tvTodayGold;
    @BindView(R.id.tv_accumulate_gold_text)
    TextView tvAccumulateGoldText;
    @BindView(R.id.tv_accumulate_gold)
    TextView tvAccumulateGold;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;

    /**
     * Always shows two decimals, so 15 becomes "15.00".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    private String type;
    /**
     * Filled only by getWallet's response, so they are 0 until it arrives.
     */
    double coin, totalCoin, todayCoin, ratio;
    int coin1, ratio1;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        setTitle(R.string.app_my_wallet);

        // The intent must carry "type"; if it is missing, the equals call throws. Any value other
        // than the two handled ones keeps the layout's default labels.
        type = getIntent().getStringExtra("type");
        if (type.equals("goldCoin")) {
            tvGoldText.setText(R.string.app_my_gold);
            tvGoldCoin.setText(R.string.app_gold);
            tvWithdraw.setVisibility(View.GONE);
            tvWithdrawRecord.setVisibility(View.GONE);
            // The "today" views get the cumulative label and the "accumulate" views get the today
            // label; getWallet fills them the same crossed way, so label and value match.
            tvTodayGoldText.setText(R.string.app_accumulate);
            tvAccumulateGoldText.setText(R.string.app_today_gold);
            tvDetails.setText(R.string.app_income_details);
            baseEmptyTv.setText("暂无收益明细");
        } else if (type.equals("withdraw")) {
            //提现
            tvGoldText.setText(R.string.app_current_balance);
            tvGoldCoin.setText(R.string.app_element);
            tvWithdraw.setVisibility(View.VISIBLE);
            tvWithdrawRecord.setVisibility(View.VISIBLE);
            tvTodayGoldText.setText(R.string.app_accumulated_balance);
            tvAccumulateGoldText.setText(R.string.app_balance_today);
            tvDetails.setText(R.string.app_presentation_details);
            baseEmptyTv.setText("暂无提现明细");

        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                pages += 1;
                getCoinLog();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before resetting the page makes the refreshed first page replace the
                // list instead of being added after the old items.
                list.clear();
                pages = 1;
                getCoinLog();

            }
        });

        // Nested scrolling is turned off so the list scrolls with its container instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        myWalletAdapter = new MyWalletAdapter(R.layout.item_my_wallet, null,type,ratio1);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.setAdapter(myWalletAdapter);

    }


    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list.
     */
    private List<MyWalletBean> list = new ArrayList<>();
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyWalletAdapter myWalletAdapter;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;


    private String token;
    private int uid;

    @Override
    public void initData() {

        token = MyApplication.getInstance().getUserInfo().getToken();
        // The uid from the user info must be a numeric string, or parseInt throws here.
        uid = Integer.parseInt(MyApplication.getInstance().getUserInfo().getUid());
        getCoinLog();
        getWallet();

    }

    private void getWallet() {

        RxManager.getInstance().doSubscribeActivity(MyWalletActivity.this, NetManager.getInstance().getHttpService().getUserInfo(), new DHSubscriber<UserInfoData>(mContext, false, true) {
            @Override
            public void _onNext(UserInfoData data) {

                // The coin string is read both as a double and as an int. A value such as "150"
                // gives 150.0 and 150, but one with a decimal point makes parseInt throw.
                coin = Double.parseDouble(data.getWallet().getCoin());
                coin1 = Integer.parseInt(data.getWallet().getCoin());
                totalCoin = Double.parseDouble(data.getWallet().getTotal_coin());
                todayCoin = data.getWallet().getToday_coin();
                ratio = data.getWallet().getRatio();
                ratio1 = data.getWallet().getRatio();

                if (type.equals("goldCoin")) {
                    //收益

                    tvGold.setText("" + data.getWallet().getCoin());
                    tvTodayGold.setText("" + data.getWallet().getTotal_coin());
                    tvAccumulateGold.setText("" + data.getWallet().getToday_coin());
                } else {
                    //提现
                    tvGold.setText("" + df.format(coin / data.getWallet().getRatio()));
                    tvTodayGold.setText("" + data.getWallet().getTotal_withdraw());
                    tvAccumulateGold.setText("" + df.format(todayCoin / data.getWallet().getRatio()));
                }

            }

            @Override
            public void _onError(int code) {

            }

        });


    }

    /**
     * Page numbers start at 1; onRefresh resets to 1 and onLoadMore adds 1.
     */
    private int pages = 1;
    private void getCoinLog() {
Observable observable;
        if (type.equals("goldCoin")) {
            // The page number goes both into the shared map and into the request argument as a
            // string.
            MyApplication.myApplication.stringMap.put("pn", ""+pages);
            observable = NetManager.getInstance().getHttpService().getCoinLog("" + pages);
        } else {

            MyApplication.myApplication.stringMap.put("pn", ""+pages);
            MyApplication.myApplication.stringMap.put("status", "1");

            // Withdraw mode always asks for status "1", in the shared map and in the request
            // alike.
            observable = NetManager.getInstance().getHttpService().getWithdraw("" + pages, "1");
        }
        RxManager.getInstance().doSubscribeActivity(MyWalletActivity.this,observable, new DHSubscriber<List<MyWalletBean>>(MyWalletActivity.this, true, true) {
            @Override
            public void _onNext(List<MyWalletBean> data) {
                MyApplication.myApplication.stringMap.clear();
                // Both are finished because the same callback serves a refresh and a load-more,
                // and either one may have started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page shorter than 20 items is taken as the last one and turns load-more off
                // until a full page comes again.
                refreshLayout.setEnableLoadMore(data.size() >= 20);
                // The size check runs before the null check, so a null list throws instead of
                // showing the empty view; an empty later page keeps the items already loaded.
                if ((data.size() == 0 || data == null) && list.isEmpty()) {

                    // The empty view appears only when nothing was loaded at all.
                    recyclerView.setVisibility(View.GONE);
                    baseEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    list.addAll(data);
                    recyclerView.setVisibility(View.VISIBLE);
                    baseEmptyTv.setVisibility(View.GONE);

                    // The accumulated list, not only the new page, is handed to the adapter, so
                    // page 2 shows after page 1.
                    myWalletAdapter.setNewData(list);
                }


            }

            @Override
            public void _onError(int code) {
                // The shared map is cleared on error too, so its keys do not carry over into the
                // next request.
                MyApplication.myApplication.stringMap.clear();

            }

        });

    }


    @OnClick({R.id.tv_withdraw, R.id.tv_withdraw_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                Intent intent = new Intent(this, WithdrawActivity.class);
                // coin1 and ratio1 are passed as ints, and they stay 0 if the button is tapped
                // before getWallet's response.
                intent.putExtra("coin", coin1);
                intent.putExtra("ratio", ratio1);
                startActivity(intent);
                break;
            case R.id.tv_withdraw_record:
                Intent intent1 = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

}
