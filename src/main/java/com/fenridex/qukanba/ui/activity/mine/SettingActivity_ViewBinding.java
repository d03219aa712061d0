/*
 * Binds the settings screen's views onto a SettingActivity and sends clicks on four of them to its
 * single onClick(View). The constructor finds each required view, casts it and stores it on the
 * target. For the four clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind() may run only once: it nulls the bound fields and detaches the four listeners.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Saved clickable views, so unbind() can detach listeners after it has already nulled the
   * target's fields.
   */
  private View llAboutUsView;

  private View llCleanView;

  private View tvOutView;

  private View llVersionUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    // Each listener forwards to the same target.onClick, which tells sources apart by view id; the
    // debouncing base drops a click arriving before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onClick'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: bound and type-checked in one step, with no listener and so no saved
    // reference.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.ivUd = Utils.findRequiredViewAsType(source, R.id.iv_ud, "field 'ivUd'", ImageView.class);
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvVersionUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'onClick'");
    target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    llVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAboutUs = null;
    target.llClean = null;
    target.tvOut = null;
    target.tvCache = null;
    target.ivUd = null;
    target.tvVersionUpdate = null;
    target.llVersionUpdate = null;

    // Nulling each listener drops the anonymous listener, which holds the target, from the view.
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    llVersionUpdateView.setOnClickListener(null);
    llVersionUpdateView = null;
  }
}
