/*
 * Wraps an Android Dialog built from the dialog_alert layout and set up by chained calls.
 * builder() must run first: it inflates the layout and creates the Dialog that every setter and
 * show() use, so calling them earlier throws a NullPointerException. The setters change views in
 * place, so they can be called in any order before show().
 */
package com.fenridex.qukanba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenridex.qukanba.R;

/**
 * A message with up to two buttons; a button runs its listener, then closes the dialog.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        tvMsg = view.findViewById(R.id.tv_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    /**
     * Only a button passed through here is made visible, so a button never set keeps whatever
     * visibility the layout gives it. Setting the same button twice replaces its earlier listener.
     */
    private AlertDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
