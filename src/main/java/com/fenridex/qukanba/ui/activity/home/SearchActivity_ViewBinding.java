/*
 * Connects the views in SearchActivity's layout to its fields and gives two of them click
 * listeners. The back button and image_yl are each looked up once, stored both as a typed field
 * and as a private View, and sent to the target's single onClick. unbind nulls every bound field,
 * removes both listeners and may run only once per binding.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.view.FairySearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btnBackView;

  private View textViewCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is not in the layout, so a layout change that removes
    // btn_back makes construction fail.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick with the view that was clicked, so the target
        // must tell them apart by id.
        target.onClick(p0);
      }
    });
    target.fairySearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'fairySearchView'", FairySearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // rl_search is bound as a RecyclerView here; the cast fails if the layout holds another view
    // type under that id.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RecyclerView.class);
    target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", RelativeLayout.class);
    // The image_yl view fills the field named textViewCancel; the message string carries the field
    // name used in errors.
    view = Utils.findRequiredView(source, R.id.image_yl, "field 'textViewCancel' and method 'onClick'");
    target.textViewCancel = Utils.castView(view, R.id.image_yl, "field 'textViewCancel'", ImageView.class);
    textViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is read into a local before this.target is cleared, so the field resets below
    // still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.fairySearchView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.rlSearch = null;
    target.baseEmptyTv = null;
    target.llView = null;
    target.textViewCancel = null;
    target.linearLayout = null;

    // Listeners are removed from the stored views, not the target fields, because those fields
    // were already set to null above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
  }
}
