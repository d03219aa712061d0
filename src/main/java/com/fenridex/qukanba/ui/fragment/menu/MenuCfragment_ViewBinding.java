/*
 * Binds the views of a MenuCfragment layout to the fragment's fields and sends taps on eight of
 * them to the fragment's single onClick. The constructor finds each view by id under the given
 * root and casts it to its field's type. For each clickable view it also keeps its own reference,
 * so the listener can be removed later. unbind reverses this once: it drops the target, nulls
 * every bound field and detaches each stored listener. Construction must come before unbind, and
 * unbind may run only once per binding.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenuCfragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private MenuCfragment target;

    /**
     * These fields hold the views that got click listeners. unbind nulls the target's fields
     * before it detaches the listeners, so it needs these separate references.
     */
    private View tvNameClickView;
    private View ivMsgClickView;
    private View llGoldCoinClickView;
    private View llWithClickView;
    private View ivEditUserInfoClickView;
    private View llSettingClickView;
    private View rlUserInfoClickView;
    private View llCustomerServiceClickView;

    /**
     * Must run on the main thread. findRequiredView throws IllegalStateException when an id is
     * absent from source, and castView throws when the view is not of the field's type. The quoted
     * description is what those messages name. A missing or mistyped view therefore fails binding
     * at once instead of leaving a null field.
     */
    @UiThread
    public MenuCfragment_ViewBinding(final MenuCfragment target, View source) {
        this.target = target;

        View view;
        // The same view is both the tvName field and a click source. It is found once with
        // findRequiredView and then cast, instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameClickView = view;
        // DebouncingOnClickListener ignores a repeat click until the main thread has handled the
        // first one, so a quick double tap calls onClick once. p0 is the tapped view, which
        // onClick receives so it can tell the eight sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter, not this.target, so the listener
                // does not read the binding field that unbind clears.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
        target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        ivMsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one step, and the binding keeps no
        // reference of its own to them.
        target.civUsericon = Utils.findRequiredViewAsType(source, R.id.civ_usericon, "field 'civUsericon'", CircleImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPersonalSign = Utils.findRequiredViewAsType(source, R.id.tv_personal_sign, "field 'tvPersonalSign'", TextView.class);
        target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
        target.tvWith = Utils.findRequiredViewAsType(source, R.id.tv_with, "field 'tvWith'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gold_coin, "field 'llGoldCoin' and method 'onClick'");
        target.llGoldCoin = Utils.castView(view, R.id.ll_gold_coin, "field 'llGoldCoin'", LinearLayout.class);
        llGoldCoinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_with, "field 'llWith' and method 'onClick'");
        target.llWith = Utils.castView(view, R.id.ll_with, "field 'llWith'", LinearLayout.class);
        llWithClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_userInfo, "field 'ivEditUserInfo' and method 'onClick'");
        target.ivEditUserInfo = Utils.castView(view, R.id.iv_edit_userInfo, "field 'ivEditUserInfo'", ImageView.class);
        ivEditUserInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
        target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        llSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_userInfo, "field 'rlUserInfo' and method 'onClick'");
        target.rlUserInfo = Utils.castView(view, R.id.rl_userInfo, "field 'rlUserInfo'", RelativeLayout.class);
        rlUserInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
        target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        // This is the last clickable view. Like the other seven, its listener forwards to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onClick'");
        target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
        llCustomerServiceClickView = view;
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
        MenuCfragment target = this.target;
        // The target is read into a local before the field is cleared. A second call therefore
        // finds null and throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 22 bound fields, clickable and plain, so the fragment no longer refers to
        // these views after unbind.
        target.tvName = null;
        target.ivMsg = null;
        target.civUsericon = null;
        target.tvId = null;
        target.ivSex = null;
        target.tvAddress = null;
        target.tvPersonalSign = null;
        target.tvGoldCoin = null;
        target.tvWith = null;
        target.llGoldCoin = null;
        target.llWith = null;
        target.ivEditUserInfo = null;
        target.llSetting = null;
        target.ll_top = null;
        target.llCircle = null;
        target.rlUserInfo = null;
        target.recyclerView = null;
        target.ivCircle = null;
        target.rlMsg = null;
        target.refreshLayout = null;
        target.llSex = null;
        target.llCustomerService = null;

        // Each listener is removed before its reference is dropped. This stops taps on a view that
        // is still attached from reaching the fragment through the captured target.
        tvNameClickView.setOnClickListener(null);
        tvNameClickView = null;
        ivMsgClickView.setOnClickListener(null);
        ivMsgClickView = null;
        llGoldCoinClickView.setOnClickListener(null);
        llGoldCoinClickView = null;
        llWithClickView.setOnClickListener(null);
        llWithClickView = null;
        ivEditUserInfoClickView.setOnClickListener(null);
        ivEditUserInfoClickView = null;
        llSettingClickView.setOnClickListener(null);
        llSettingClickView = null;
        rlUserInfoClickView.setOnClickListener(null);
        rlUserInfoClickView = null;
        llCustomerServiceClickView.setOnClickListener(null);
        llCustomerServiceClickView = null;
    }
}
