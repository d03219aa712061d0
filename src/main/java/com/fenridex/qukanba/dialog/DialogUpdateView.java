/*
 * Centred, full-width update prompt with a close icon and a confirm button. onCreate inflates the
 * layout, wires both controls to this class's onClick and places the window. Confirm calls the
 * subclass hook subContnet before cancelling, while close, back and outside taps cancel without
 * it.
 */
package com.fenridex.qukanba.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenridex.qukanba.R;

public abstract class DialogUpdateView extends Dialog implements View.OnClickListener{

    private Activity activity;
    private ImageView iv_close;

    private Button btn_ok;
    private TextView tv_title;
    private TextView tv_content;

    public DialogUpdateView(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        setViewLocation();
        // An outside tap, like the close icon, cancels without calling subContnet.
        setCanceledOnTouchOutside(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                cancel();
                break;
            case R.id.btn_ok:
                // The dialog is cancelled after the hook returns; if the hook throws, cancel is
                // not reached.
                subContnet();
                cancel();
                break;

        }
    }

    public abstract void subContnet();

    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        // CENTER gravity with MATCH_PARENT width lays the dialog across the middle of the screen;
        // height follows the layout.
        window.setGravity(Gravity.CENTER);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

}
