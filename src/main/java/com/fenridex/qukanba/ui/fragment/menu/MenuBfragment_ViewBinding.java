package com.fenridex.qukanba.ui.fragment.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.view.PagerSlidingTabStrip;

/**
 * Binds the two views of MenuBfragment by id; each lookup throws if the view is missing from the
 * layout.
 */
public class MenuBfragment_ViewBinding implements Unbinder {
  private MenuBfragment target;

  @UiThread
  public MenuBfragment_ViewBinding(MenuBfragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuBfragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tablayout = null;
  }
}
