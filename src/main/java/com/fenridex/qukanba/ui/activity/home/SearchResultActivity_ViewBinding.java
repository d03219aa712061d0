/*
 * Binds the views of SearchResultActivity's layout to its fields and click handlers using
 * ButterKnife. The constructors find each id under the given root, cast the view to the field's
 * type and store it. Taps on four views go through a debouncing listener to target.onClick, which
 * receives the tapped view. unbind reverses all of this and may run only once; after it, neither
 * the activity nor this object holds the views.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.fenridex.qukanba.view.FairySearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewTvClean;

  private View viewIvClose;

  private View viewTvHotSearch;

  private View viewTvAllSearch;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // With no root given, the search starts at the activity window's decor view, so every id in
    // its layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under the root. The string is the text used in
    // that error and names the field and method.
    View view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onClick'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    viewTvClean = view;
    // The debouncing wrapper drops a further click that arrives before the reset posted after the
    // first click runs, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, for fields that have no click handler. A
    // wrong view type throws here instead of failing later.
    target.rvSearchRecord = Utils.findRequiredViewAsType(source, R.id.rv_search_record, "field 'rvSearchRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_search, "field 'tvHotSearch' and method 'onClick'");
    target.tvHotSearch = Utils.castView(view, R.id.tv_hot_search, "field 'tvHotSearch'", TextView.class);
    viewTvHotSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchRecord = Utils.findRequiredViewAsType(source, R.id.tv_search_record, "field 'tvSearchRecord'", TextView.class);
    target.tvSearchHot = Utils.findRequiredViewAsType(source, R.id.tv_search_hot, "field 'tvSearchHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_search, "field 'tvAllSearch' and method 'onClick'");
    target.tvAllSearch = Utils.castView(view, R.id.tv_all_search, "field 'tvAllSearch'", TextView.class);
    viewTvAllSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    target.llAllSearch = Utils.findRequiredViewAsType(source, R.id.ll_all_search, "field 'llAllSearch'", LinearLayout.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // Field names such as view and rl_view are used as the activity declares them. They must not
    // be private there, or these assignments would not compile.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fairySearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'fairySearchView'", FairySearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.tvClean = null;
    target.ivClose = null;
    target.rvSearchRecord = null;
    target.tvHotSearch = null;
    target.tvSearchRecord = null;
    target.tvSearchHot = null;
    target.tvAllSearch = null;
    target.ivBtn = null;
    target.llAllSearch = null;
    target.rvSearchHot = null;
    target.rlSearch = null;
    target.view = null;
    target.rl_view = null;
    target.toolbar = null;
    target.fairySearchView = null;
    target.recyclerView = null;
    target.ll_record = null;

    // Removing the listeners releases the wrappers, which hold target, from the views.
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvHotSearch.setOnClickListener(null);
    viewTvHotSearch = null;
    viewTvAllSearch.setOnClickListener(null);
    viewTvAllSearch = null;
  }
}
