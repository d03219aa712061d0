/*
 * Binds MyWalletActivity's fourteen view fields by id and routes clicks on the withdraw and
 * withdraw-record views to its onClick method. Those two views are kept in fields so that unbind
 * can detach their listeners after nulling every bound field. Both constructors bind; the
 * one-argument form uses the activity window's decor view as the root.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * Keeps the withdraw view so unbind can remove its click listener.
     */
    private View view7f08028a;
    /**
     * Keeps the withdraw-record view for the same reason.
     */
    private View view7f08028b;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        target.tvGoldText = Utils.findRequiredViewAsType(source, R.id.tv_gold_text, "field 'tvGoldText'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
        target.tvTodayGoldText = Utils.findRequiredViewAsType(source, R.id.tv_today_gold_text, "field 'tvTodayGoldText'", TextView.class);
        target.tvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_today_gold, "field 'tvTodayGold'", TextView.class);
        target.tvAccumulateGoldText = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_gold_text, "field 'tvAccumulateGoldText'", TextView.class);
        target.tvAccumulateGold = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_gold, "field 'tvAccumulateGold'", TextView.class);
        // The view is looked up once and used both as the typed field and as the click source; the
        // description string names the field and method in the error raised when the id is not in
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        view7f08028a = view;
        // A debouncing listener drops a repeated tap that arrives before the previous click has
        // been handled, so one quick double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both clickable views call the same onClick, which tells them apart by view id.
                target.onClick(clicked);
            }
        });
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord' and method 'onClick'");
        target.tvWithdrawRecord = Utils.castView(view, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
        view7f08028b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoldText = null;
        target.tvGold = null;
        target.tvGoldCoin = null;
        target.tvTodayGoldText = null;
        target.tvTodayGold = null;
        target.tvAccumulateGoldText = null;
        target.tvAccumulateGold = null;
        target.tvWithdraw = null;
        target.tvDetails = null;
        target.recyclerView = null;
        target.tvWithdrawRecord = null;
        target.baseEmptyTv = null;
        target.relativeLayout = null;
        target.refreshLayout = null;

        // Removing the listeners drops their reference to the activity, which the anonymous
        // listeners hold through the final target.
        view7f08028a.setOnClickListener(null);
        view7f08028a = null;
        view7f08028b.setOnClickListener(null);
        view7f08028b = null;
    }
}
