/*
 * Wires WithdrawApplySubAcitivity's four text views and its button, and undoes that wiring. Each
 * view is looked up as a required view of the given root and stored in the activity. Only the
 * button gets a debouncing listener that forwards to onClick; it is kept in a field so unbind can
 * detach that listener. unbind nulls every bound field and throws if it runs twice.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class WithdrawApplySubAcitivity_ViewBinding implements Unbinder {
    private WithdrawApplySubAcitivity target;

    private View btnApplyWithdrawClick;

    @UiThread
    public WithdrawApplySubAcitivity_ViewBinding(WithdrawApplySubAcitivity target) {
        // The decor view is the root, so the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawApplySubAcitivity_ViewBinding(final WithdrawApplySubAcitivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if its id is absent from the
        // layout.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw' and method 'onClick'");
        target.btnApplyWithdraw = Utils.castView(view, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw'", Button.class);
        btnApplyWithdrawClick = view;
        // The debouncing listener lets a rapid second tap on the button through only after the
        // main thread has handled its next posted message.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawApplySubAcitivity target = this.target;
        // Clearing target first makes a repeated unbind fail instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.btnApplyWithdraw = null;
        target.tvMoney = null;
        target.tvType = null;
        target.tvName = null;

        // Detaching the listener drops the view's reference to the activity.
        btnApplyWithdrawClick.setOnClickListener(null);
        btnApplyWithdrawClick = null;
    }
}
