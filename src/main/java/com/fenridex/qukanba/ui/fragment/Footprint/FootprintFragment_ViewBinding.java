/*
 * Binds FootprintFragment's RecyclerView, empty-state text and SmartRefreshLayout from the view
 * passed in, and clears them on unbind. Unlike the activity bindings, there is no constructor that
 * searches a window, so the caller must supply the fragment's root view.
 */
package com.fenridex.qukanba.ui.fragment.Footprint;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class FootprintFragment_ViewBinding implements Unbinder {
  private FootprintFragment target;

  @UiThread
  public FootprintFragment_ViewBinding(final FootprintFragment target, View source) {
    this.target = target;

    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
    // The refresh layout must be SmartRefreshLayout or a subclass of it, or the typed lookup
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintFragment target = this.target;
    // A second unbind throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references here lets the fragment's old view tree be released while the
    // fragment itself stays.
    target.rvOne = null;
    target.baseEmptyTv = null;
    target.refreshLayout = null;
  }
}
