/*
 * Binds the message screen's tab strip and ViewPager into MsgActivity's fields, and clears them on
 * unbind. Both lookups are required, so creating the binding fails if the layout lacks either id.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.fenridex.qukanba.view.PagerSlidingTabStrip;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // With no source view given, the lookup starts at the decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    // The view is cast to the app's own PagerSlidingTabStrip, so the view with this id must be of
    // that type or the lookup throws.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of reaching the field resets.
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
