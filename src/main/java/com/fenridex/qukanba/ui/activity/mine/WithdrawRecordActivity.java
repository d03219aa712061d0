/*
 * Lists the user's withdrawal records in pages, with pull-to-refresh and load-more. initData loads
 * the first page. A refresh clears the list and requests page 1, while load-more advances the page
 * counter before requesting. Each response appends its rows, toggles load-more according to page
 * size and switches between the list and the empty view. A failure rolls the counter back. The
 * page number is also written under "pn" into the application-wide string map for the duration of
 * each request.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.MyWalletBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.mine.WithdrawRecordAdapter;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    private WithdrawRecordAdapter withdrawRecordAdapter;
    /**
     * Accumulates every page loaded since the last refresh and is the list handed to the adapter.
     */
    private List<MyWalletBean> list = new ArrayList<>();
    /**
     * The 1-based number of the page requested or loaded last; onLoadMore increments it, onRefresh
     * resets it, and errors step it back.
     */
    private int pages = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("提现记录");
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        withdrawRecordAdapter = new WithdrawRecordAdapter(R.layout.item_withdraw_record, list);
        recyclerView.setAdapter(withdrawRecordAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request and rolled back if it fails.
                pages++;
                getWithdraw();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared before the new first page arrives.
                list.clear();
                // The adapter is notified at once, so the old rows disappear before the response
                // arrives.
                withdrawRecordAdapter.notifyDataSetChanged();
                pages = 1;
                getWithdraw();
            }
        });

    }

    @Override
    public void initData() {
        getWithdraw();
    }

    private void getWithdraw() {
        // The page is put into the shared map before the request, and both callbacks clear the
        // entire map, including any other keys in it.
        MyApplication.myApplication.stringMap.put("pn", ""+pages);
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getWithdraw(""+pages), new DHSubscriber<List<MyWalletBean>>(this, true, true) {
            @Override
            public void _onNext(List<MyWalletBean> myWalletBeans) {
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                // Both finish calls run on every response, so whichever gesture started the
                // request stops its indicator.
                refreshLayout.finishLoadMore();
                // A page shorter than 20 is taken as the last, so load-more is turned off until a
                // full page comes again.
                if (myWalletBeans != null) {
                    // For example, a page of 20 rows keeps load-more on, while a page of 7 turns
                    // it off; a null page leaves the setting unchanged.
                    refreshLayout.setEnableLoadMore(myWalletBeans.size() >= 20);
                }
                // An empty page shows the empty view only when no earlier page loaded rows.
                if (myWalletBeans == null || myWalletBeans.size() == 0) {
                    if (list.isEmpty()) {
                        rlContent.setVisibility(View.GONE);
                        baseEmptyTv.setVisibility(View.VISIBLE);
                        tvBottom.setVisibility(View.GONE);
                    }
                } else {
                    list.addAll(myWalletBeans);
                    rlContent.setVisibility(View.VISIBLE);
                    baseEmptyTv.setVisibility(View.GONE);
                    // The whole accumulated list is passed in, so the appended page shows below
                    // the earlier ones.
                    withdrawRecordAdapter.setNewData(list);
                    tvBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(int error) {
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more puts the counter back so the next attempt asks for the same
                // page; page 1 is never decremented below 1.
                if (pages > 1) {
                    pages--;
                }
            }
        });
    }
}
