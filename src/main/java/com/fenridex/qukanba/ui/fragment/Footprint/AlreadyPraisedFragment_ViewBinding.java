/*
 * Connects AlreadyPraisedFragment to its layout in the Butter Knife manner. The constructor finds
 * four views by id in source and assigns them to the target's fields, failing if any required view
 * is absent. unbind clears those fields and drops the target.
 */
package com.fenridex.qukanba.ui.fragment.Footprint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadyPraisedFragment_ViewBinding implements Unbinder {
  private AlreadyPraisedFragment target;

  @UiThread
  public AlreadyPraisedFragment_ViewBinding(AlreadyPraisedFragment target, View source) {
    this.target = target;

    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view_load = Utils.findRequiredView(source, R.id.view_load, "field 'view_load'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyPraisedFragment target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOne = null;
    target.baseEmptyTv = null;
    target.refreshLayout = null;
    target.view_load = null;
  }
}
