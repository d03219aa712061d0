/*
 * Connects the views in ReportActivity's layout to its fields and sends btn_ok clicks to its
 * onClick through a debouncing listener. unbind clears those fields and the listener, and it may
 * be called only once.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenridex.qukanba.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View btnOkView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The one-argument form searches the activity's window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View first because it is needed both as the Button field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // Kept so that unbind can remove the listener after the target is gone.
    btnOkView = view;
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
    ReportActivity target = this.target;
    // A second call throws because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
