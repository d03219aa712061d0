/*
 * Binds three TextViews of a DialogHeadView to its fields and sends their clicks to the dialog's
 * one onClick, then undoes both in unbind. The constructor finds each view by id under a source
 * view, casts it into the target's field, keeps its own reference to it and attaches a
 * DebouncingOnClickListener. unbind clears the target's fields and each listener. unbind works
 * once; a second call finds target null and throws.
 */
package com.fenridex.qukanba.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class DialogHeadView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private DialogHeadView target;

  /**
   * The binder keeps its own references so unbind can still remove the listeners after the
   * target's fields are nulled.
   */
  private View tvPhotographView;
  private View tvPhotoGalleryView;
  private View tvCleanView;

  @UiThread
  public DialogHeadView_ViewBinding(DialogHeadView target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be in that
    // window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogHeadView_ViewBinding(final DialogHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description, when the id is missing, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.tv_photograph, "field 'tvPhotograph' and method 'onClick'");
    target.tvPhotograph = Utils.castView(view, R.id.tv_photograph, "field 'tvPhotograph'", TextView.class);
    tvPhotographView = view;
    // The debouncing listener ignores clicks that come before it re-enables itself, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // All three views forward to the same onClick, so the target must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_photo_gallery, "field 'tvPhotoGallery' and method 'onClick'");
    target.tvPhotoGallery = Utils.castView(view, R.id.tv_photo_gallery, "field 'tvPhotoGallery'", TextView.class);
    tvPhotoGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onClick'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of touching the views twice.
    DialogHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhotograph = null;
    target.tvPhotoGallery = null;
    target.tvClean = null;

    // Removing each listener drops the anonymous listener's reference to the dialog held by the
    // view.
    tvPhotographView.setOnClickListener(null);
    tvPhotographView = null;
    tvPhotoGalleryView.setOnClickListener(null);
    tvPhotoGalleryView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
