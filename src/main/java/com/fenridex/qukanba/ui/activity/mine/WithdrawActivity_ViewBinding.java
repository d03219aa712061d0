/*
 * Wires WithdrawActivity's views and its click handler, and undoes that wiring. The constructor
 * looks up each required view in the source view, casts it and stores it in the activity's field.
 * For the three clickable views it installs a debouncing listener that forwards to onClick and
 * keeps the view so unbind can later remove that listener. unbind clears the fields and listeners,
 * and it throws if the bindings were already cleared.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    private View btnApplyWithdrawClick;
    private View llBgClick;
    private View llZfbClick;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the root, so the views are looked up across the whole
        // activity layout once its content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw' and method 'onClick'");
        target.btnApplyWithdraw = Utils.castView(view, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw'", Button.class);
        btnApplyWithdrawClick = view;
        // ButterKnife's debouncing listener ignores further clicks on debounced views until the
        // main thread runs its next posted message, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bg, "field 'llBg' and method 'onClick'");
        target.llBg = Utils.castView(view, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        llBgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onClick'");
        target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
        llZfbClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind fails here, before anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnApplyWithdraw = null;
        target.llBg = null;
        target.llZfb = null;
        target.recyclerView = null;
        target.tvMoney = null;

        // The listeners are removed from the kept views so that the views no longer hold
        // references back to the activity.
        btnApplyWithdrawClick.setOnClickListener(null);
        btnApplyWithdrawClick = null;
        llBgClick.setOnClickListener(null);
        llBgClick = null;
        llZfbClick.setOnClickListener(null);
        llZfbClick = null;
    }
}
