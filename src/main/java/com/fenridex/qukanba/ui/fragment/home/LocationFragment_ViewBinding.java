/*
 * Binds the views of a LocationFragment layout into its fields and clears them again. The
 * constructor looks each view up by id in the given root and assigns it to the fragment, and
 * unbind nulls the same six fields so the fragment stops holding the view tree. The constructor
 * must run before the fields are used, and unbind may run only once.
 */
package com.fenridex.qukanba.ui.fragment.home;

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

public class LocationFragment_ViewBinding implements Unbinder {
    private LocationFragment target;

    @UiThread
    public LocationFragment_ViewBinding(LocationFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, and the quoted
        // text names the field in that error message.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.baseEmptyTv = Utils.findRequiredViewAsType(source, R.id.base_empty_tv, "field 'baseEmptyTv'", TextView.class);
        target.contentWrap = Utils.findRequiredViewAsType(source, R.id.contentWrap, "field 'contentWrap'", LinearLayout.class);
        target.view_net_error = Utils.findRequiredView(source, R.id.view_net_error, "field 'view_net_error'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
        target.tvRetry = null;
        target.baseEmptyTv = null;
        target.contentWrap = null;
        target.view_net_error = null;
    }
}
