/*
 * Binds WithdrawRecordActivity's five views: the list, its container, the empty-state text, the
 * refresh layout and the bottom text. Each is a required view found and cast from the given root.
 * There are no click handlers, so unbind only nulls the fields after checking that it has not run
 * already.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    private WithdrawRecordActivity target;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
        // The root is the window's decor view, so the views are found anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has the
        // wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        // Unbinding twice throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlContent = null;
        target.baseEmptyTv = null;
        target.refreshLayout = null;
        target.tvBottom = null;
    }
}
