/*
 * Binds the share screen's WebView and its five share buttons into ShareWebViewActivity, and
 * routes every button tap to the activity's single onClick. That onClick has to tell the targets
 * apart by the view it receives. The constructor fills the fields and attaches the listeners;
 * unbind reverses both and may run only once.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class ShareWebViewActivity_ViewBinding implements Unbinder {
  private ShareWebViewActivity target;

  /**
   * The raw views are kept here as well as in the activity's fields, so unbind can still reach
   * them to detach their listeners after it has nulled the activity's references.
   */
  private View viewShareWeibo;

  private View viewShareQqSpace;

  private View viewShareWechatCircle;

  private View viewShareWechat;

  private View viewShareQq;

  @UiThread
  public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target) {
    // Starting from the decor view means every id below must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebViewActivity_ViewBinding(final ShareWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Looked up once as a plain View so the same object can be both cast into the typed field and
    // kept for unbinding. A missing id throws with this description.
    View view = Utils.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo' and method 'onClick'");
    target.shareWeibo = Utils.castView(view, R.id.share_weibo, "field 'shareWeibo'", TextView.class);
    viewShareWeibo = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before it has re-enabled
    // itself on the main thread. This keeps a double tap from starting two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for each button. Its previous value is already saved in
    // that button's own field, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.share_qq_space, "field 'shareQqSpace' and method 'onClick'");
    target.shareQqSpace = Utils.castView(view, R.id.share_qq_space, "field 'shareQqSpace'", TextView.class);
    viewShareQqSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_circle, "field 'shareWechatCircle' and method 'onClick'");
    target.shareWechatCircle = Utils.castView(view, R.id.share_wechat_circle, "field 'shareWechatCircle'", TextView.class);
    viewShareWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWechat' and method 'onClick'");
    target.shareWechat = Utils.castView(view, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
    target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", TextView.class);
    viewShareQq = view;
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
    ShareWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views so that a repeated unbind fails at the check above.
    this.target = null;

    target.webView = null;
    target.shareWeibo = null;
    target.shareQqSpace = null;
    target.shareWechatCircle = null;
    target.shareWechat = null;
    target.shareQq = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareQqSpace.setOnClickListener(null);
    viewShareQqSpace = null;
    viewShareWechatCircle.setOnClickListener(null);
    viewShareWechatCircle = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
  }
}
