/*
 * Binds the four views of MsgFragment's layout to its fields by id and clears them again on
 * unbind. Binding fails with IllegalStateException when a view is missing or of the wrong type.
 */
package com.fenridex.qukanba.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    @UiThread
    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
        target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.contentWrap = Utils.findRequiredViewAsType(source, R.id.contentWrap, "field 'contentWrap'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // unbind may run only once: target is cleared first, so a second call throws here instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOne = null;
        target.baseEmptyTv = null;
        target.refreshLayout = null;
        target.contentWrap = null;
    }
}
