/*
 * Connects a MenuAfragment to its layout. The constructor looks up ten views by id, stores them in
 * the fragment's fields, and gives six of them a click listener that forwards to the fragment's
 * onClick. References to those six clickable views are kept so unbind can detach their listeners
 * after nulling the fragment's fields. unbind may be called only once; a second call throws.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class MenuAfragment_ViewBinding implements Unbinder {
    private MenuAfragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; they hold the views
     * directly, apart from the target's fields.
     */
    private View tvMenu1Click;
    private View tvMenu2Click;
    private View ivVoiceClick;
    private View ivSearchClick;
    private View ivLocationClick;
    private View ivCoinClick;

    @UiThread
    public MenuAfragment_ViewBinding(final MenuAfragment target, View source) {
        this.target = target;

        // These two views have no click handler, so each is looked up and cast in one step.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
        View view;
        // Lookup and cast are split so one view serves both the field and the listener. The quoted
        // description names both in the error raised when the id is missing or the class is wrong.
        view = Utils.findRequiredView(source, R.id.tv_menu1, "field 'tv_menu1' and method 'onClick'");
        target.tv_menu1 = Utils.castView(view, R.id.tv_menu1, "field 'tv_menu1'", TextView.class);
        tvMenu1Click = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, which passes
        // the view to onClick; onClick then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu2, "field 'tv_menu2' and method 'onClick'");
        target.tv_menu2 = Utils.castView(view, R.id.tv_menu2, "field 'tv_menu2'", TextView.class);
        tvMenu2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_view and ll_coin are bound as fields only, with no click handling.
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        ivLocationClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llCoin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_coin, "field 'iv_coin' and method 'onClick'");
        target.iv_coin = Utils.castView(view, R.id.iv_coin, "field 'iv_coin'", ImageView.class);
        ivCoinClick = view;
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
        MenuAfragment target = this.target;
        // Clearing target before the fields makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rl_tab = null;
        target.tv_menu1 = null;
        target.tv_menu2 = null;
        target.ivVoice = null;
        target.ivSearch = null;
        target.rlView = null;
        target.ivLocation = null;
        target.llCoin = null;
        target.iv_coin = null;

        // Detaching each listener drops its reference to the fragment, so the views no longer keep
        // the fragment reachable.
        tvMenu1Click.setOnClickListener(null);
        tvMenu1Click = null;
        tvMenu2Click.setOnClickListener(null);
        tvMenu2Click = null;
        ivVoiceClick.setOnClickListener(null);
        ivVoiceClick = null;
        ivSearchClick.setOnClickListener(null);
        ivSearchClick = null;
        ivLocationClick.setOnClickListener(null);
        ivLocationClick = null;
        ivCoinClick.setOnClickListener(null);
        ivCoinClick = null;
    }
}
