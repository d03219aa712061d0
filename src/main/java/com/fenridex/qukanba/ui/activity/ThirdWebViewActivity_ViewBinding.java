/*
 * Binds the activity's three annotated fields to views found by id under the root view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and unbind nulls the
 * fields again.
 */
package com.fenridex.qukanba.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class ThirdWebViewActivity_ViewBinding implements Unbinder {
  private ThirdWebViewActivity target;

  @UiThread
  public ThirdWebViewActivity_ViewBinding(ThirdWebViewActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdWebViewActivity_ViewBinding(ThirdWebViewActivity target, View source) {
    this.target = target;

    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webView, "field 'llWebView'", LinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_common_h5, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdWebViewActivity target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebView = null;
    target.ivCancel = null;
    target.webView = null;
  }
}
