/*
 * Binds the login screen into LoginActivity: the four sign-in method labels, the code and login
 * buttons, the close icon, the agreement toggle, the two inputs and the layout containers. All
 * eight tappable views send their clicks to one onClick, which must tell them apart by the view's
 * id. The constructor fills thirteen fields and attaches eight listeners, and unbind reverses both
 * once.
 */
package com.fenridex.qukanba.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is stored again here, so unbind can detach its listener after the
   * activity's matching field has been nulled.
   */
  private View viewTvQq;

  private View viewTvWeibo;

  private View viewTvPhone;

  private View viewTvWechat;

  private View viewTvGetCode;

  private View viewBtnLogin;

  private View viewIvClose;

  private View viewCbAgree;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the search root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The view is fetched untyped first so it can be kept in viewTvQq and also cast into tvQq. A
    // missing id throws with this description.
    View view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    viewTvQq = view;
    // The debouncing listener drops a tap that arrives before it re-enables on the main thread, so
    // a quick double tap does not run a login step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onClick'");
    target.tvWeibo = Utils.castView(view, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    viewTvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The containers are bound without listeners. The activity may show, hide or resize them, but
    // they take no taps here.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // The local view variable is reused for the next clickable view. The previous one is already
    // saved in its own field.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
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
    // The two inputs are bound by type only, and their text is read by the activity itself.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onClick'");
    // cb_agree is bound as a TextView, so any view type that extends TextView satisfies this cast.
    target.cbAgree = Utils.castView(view, R.id.cb_agree, "field 'cbAgree'", TextView.class);
    viewCbAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQq = null;
    target.tvWeibo = null;
    target.tvPhone = null;
    target.tvWechat = null;
    target.llTop = null;
    target.llBtn = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.ivClose = null;
    target.etPhone = null;
    target.etCode = null;
    target.cbAgree = null;
    target.llContent = null;

    // Clearing each listener releases the inner class that captured target, so the views no longer
    // keep the activity alive.
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvWeibo.setOnClickListener(null);
    viewTvWeibo = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewCbAgree.setOnClickListener(null);
    viewCbAgree = null;
  }
}
