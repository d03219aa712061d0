/*
 * Binds the profile screen's views into UserInfoActivity. The avatar, the value text views and
 * eleven clickable rows are bound, and every row's tap is routed to the activity's single onClick.
 * Each editable item pairs a text view that shows the current value with a LinearLayout row that
 * takes the tap. The constructor fills fields and attaches listeners in layout order. Unbind nulls
 * all twenty-three activity fields and detaches the eleven listeners, and may run once.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenridex.qukanba.view.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * One saved View per clickable row. The activity's own row fields are nulled first in unbind, so
   * these copies are what let the listeners be removed afterwards.
   */
  private View viewLlHead;

  private View viewLlNickName;

  private View viewLlAddress;

  private View viewLlBirthday;

  private View viewLlModifyPhone;

  private View viewLlSex;

  private View viewLlWeixin;

  private View viewLlZfb;

  private View viewLlQQ;

  private View viewLlWeibo;

  private View viewLlPersonalizedSigna;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without a source view, the search starts at the window's decor view and covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // The avatar view must be the app's CircleImageView, or the typed lookup throws.
    target.civUsericon = Utils.findRequiredViewAsType(source, R.id.civ_usericon, "field 'civUsericon'", CircleImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    // The row is fetched as a plain View first so it can be stored both in llHead and in
    // viewLlHead. A missing id throws with this description.
    View view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    // The debouncing listener drops a second tap that comes before it re-enables on the main
    // thread, so one quick double tap opens a single editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onClick with the tapped view, so the activity has to switch on
        // that view's id to know which row was tapped.
        target.onClick(p0);
      }
    });
    // The nickname value view is bound separately from its row, so the activity can update the
    // text without touching the click target.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    // The local view variable is reused row after row. Each earlier value is already saved in its
    // own viewLl field.
    view = Utils.findRequiredView(source, R.id.ll_nickName, "field 'llNickName' and method 'onClick'");
    target.llNickName = Utils.castView(view, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
    viewLlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone value is shown in tvPhone, while the row that takes the tap uses the
    // ll_modify_phone id.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_phone, "field 'llModifyPhone' and method 'onClick'");
    target.llModifyPhone = Utils.castView(view, R.id.ll_modify_phone, "field 'llModifyPhone'", LinearLayout.class);
    viewLlModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The value view and row ids do not follow the same naming here: tv_wechat pairs with
    // ll_weixin, and tv_qq with ll_QQ.
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    viewLlWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onClick'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_QQ, "field 'llQQ' and method 'onClick'");
    target.llQQ = Utils.castView(view, R.id.ll_QQ, "field 'llQQ'", LinearLayout.class);
    viewLlQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weibo, "field 'llWeibo' and method 'onClick'");
    target.llWeibo = Utils.castView(view, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
    viewLlWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The signature value view uses tv_user_signa, while its row uses ll_personalized_signa.
    target.tvUserSigna = Utils.findRequiredViewAsType(source, R.id.tv_user_signa, "field 'tvUserSigna'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personalized_signa, "field 'llPersonalizedSigna' and method 'onClick'");
    target.llPersonalizedSigna = Utils.castView(view, R.id.ll_personalized_signa, "field 'llPersonalizedSigna'", LinearLayout.class);
    viewLlPersonalizedSigna = view;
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
    UserInfoActivity target = this.target;
    // Because target is nulled at the first call, a repeated unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These resets drop the activity's references to its views, including the value text views,
    // which have no listeners to remove.
    target.civUsericon = null;
    target.tvHead = null;
    target.llHead = null;
    target.tvNickName = null;
    target.llNickName = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvPhone = null;
    target.llModifyPhone = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvWechat = null;
    target.llWeixin = null;
    target.tvZfb = null;
    target.llZfb = null;
    target.tvQq = null;
    target.llQQ = null;
    target.tvWeibo = null;
    target.llWeibo = null;
    target.tvUserSigna = null;
    target.llPersonalizedSigna = null;

    // Setting each listener to null removes the inner class that captured target, so the rows no
    // longer keep the activity reachable.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlNickName.setOnClickListener(null);
    viewLlNickName = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlModifyPhone.setOnClickListener(null);
    viewLlModifyPhone = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlWeixin.setOnClickListener(null);
    viewLlWeixin = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewLlQQ.setOnClickListener(null);
    viewLlQQ = null;
    viewLlWeibo.setOnClickListener(null);
    viewLlWeibo = null;
    viewLlPersonalizedSigna.setOnClickListener(null);
    viewLlPersonalizedSigna = null;
  }
}
