/*
 * Binds CommissionDetailedActivity's annotated fields to views in its layout, sends taps on
 * tv_type to its onClick, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as the root for lookups. Each lookup is required, so a missing id or a view
 * of the wrong type fails at bind time. The tv_type view is kept in its own field so that unbind
 * can remove its click listener after the target's fields are cleared.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionDetailedActivity_ViewBinding implements Unbinder {
  private CommissionDetailedActivity target;

  /**
   * Holds tv_type so its click listener can be removed in unbind.
   */
  private View view7f080282;

  @UiThread
  public CommissionDetailedActivity_ViewBinding(CommissionDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailedActivity_ViewBinding(final CommissionDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
    // tv_type is fetched once and used for both the field and the click handler; the description
    // names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view7f080282 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailedActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOne = null;
    target.baseEmptyTv = null;
    target.tvType = null;
    target.llTop = null;
    target.refreshLayout = null;

    view7f080282.setOnClickListener(null);
    view7f080282 = null;
  }
}
