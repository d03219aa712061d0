/*
 * Binds WithdrawZfbAcitivity's views by id and wires its apply button to the activity's onClick
 * through a debouncing listener. The constructor writes each looked-up view into the activity's
 * package-visible fields. unbind clears those fields and the listener, and may be called only once
 * per binding.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

/**
 * 提现-填写支付宝
 */

public class WithdrawZfbAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value then serves as the guard against a second unbind.
   */
  private WithdrawZfbAcitivity target;

  /**
   * Kept separately so unbind can detach the click listener after the target's own field is
   * cleared.
   */
  private View applyWithdrawView;

  @UiThread
  public WithdrawZfbAcitivity_ViewBinding(WithdrawZfbAcitivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawZfbAcitivity_ViewBinding(final WithdrawZfbAcitivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has the wrong type, and the error names the
    // field.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // A single lookup serves both the field and the click binding, which is why the description
    // names both.
    View btnApplyWithdraw =
        Utils.findRequiredView(source, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw' and method 'onClick'");
    target.btnApplyWithdraw = Utils.castView(btnApplyWithdraw, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw'",
        Button.class);
    applyWithdrawView = btnApplyWithdraw;
    // The debouncing listener suppresses repeat clicks that arrive before it re-enables, which
    // limits duplicate withdrawal requests from fast taps.
    btnApplyWithdraw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'tvTips3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawZfbAcitivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvName = null;
    target.etZfb = null;
    target.tvTips = null;
    target.btnApplyWithdraw = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;

    // Removing the listener stops the button from keeping a path back to the activity after
    // unbinding.
    applyWithdrawView.setOnClickListener(null);
    applyWithdrawView = null;
  }
}
