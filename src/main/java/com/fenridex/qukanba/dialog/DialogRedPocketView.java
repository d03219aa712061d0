/*
 * Centred, full-width dialog that shows the red-packet amount from AppConfig and offers a close
 * icon and a confirm button. onCreate fills in the amount, registers this class as the click
 * listener for both controls and places the window. onClick cancels on close; on confirm it calls
 * the subclass hook subContnet and then cancels. Outside taps and back also cancel without calling
 * the hook.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;

public abstract class DialogRedPocketView extends Dialog implements View.OnClickListener{

    private Activity activity;
    private ImageView iv_close;
    private TextView tv_coin;
    private Button btn_ok;

    private TextView tv_ok;
    private TextView tv_close;
    private EditText edit_content;
    private LinearLayout flt_take_photo_upload, flt_amble_upload;


    public DialogRedPocketView(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red);

        tv_coin = findViewById(R.id.tv_coin);
        // Read only when onCreate runs on first show, so an instance shown again after the value
        // changes keeps the old text.
        String redpackage = AppConfig.getRedpackage();
        tv_coin.setText(redpackage);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        setViewLocation();
        setCanceledOnTouchOutside(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close skips the hook, so only the button counts as acceptance.
            case R.id.iv_close:
                cancel();
                break;
            case R.id.btn_ok:
                subContnet();
                cancel();
                break;

        }
    }

    public abstract void subContnet();

    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();

        // Same window setup as the bottom dialogs but centred, so the dialog sits across the
        // middle of the screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

}
