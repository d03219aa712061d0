/*
 * Binds FriendContributionActivity's seven annotated view fields by id, from the window's decor
 * view unless another root is given, and clears them in unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with a message naming the field. No
 * click listeners are attached here; taps are wired in the activity itself.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class FriendContributionActivity_ViewBinding implements Unbinder {
  private FriendContributionActivity target;

  @UiThread
  public FriendContributionActivity_ViewBinding(FriendContributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendContributionActivity_ViewBinding(FriendContributionActivity target, View source) {
    this.target = target;

    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvAllCommission = Utils.findRequiredViewAsType(source, R.id.tv_all_commission, "field 'tvAllCommission'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendContributionActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.rvOne = null;
    target.baseEmptyTv = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCommission = null;
    target.tvAllCommission = null;
    target.llTitle = null;
  }
}
