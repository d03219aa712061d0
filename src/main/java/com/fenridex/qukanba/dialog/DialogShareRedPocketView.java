/*
 * Centred, full-width dialog showing the share red-packet layout. It closes when its close icon is
 * tapped, on an outside touch or on back. onCreate inflates the layout, registers this class as
 * the icon's click listener, and then sizes and places the window.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridex.qukanba.R;

public abstract class DialogShareRedPocketView extends Dialog implements View.OnClickListener{

    private Activity activity;
    private TextView tv_ok;
    private ImageView iv_close;

    private TextView tv_close;
    private EditText edit_content;
    private LinearLayout flt_take_photo_upload, flt_amble_upload;


    public DialogShareRedPocketView(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_red);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        setViewLocation();
        setCanceledOnTouchOutside(true);
    }



    @Override
    public void onClick(View v) {
        // Only the close icon's id is handled; any other view sent here falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.iv_close:
                cancel();
                break;

        }
    }

    public abstract void subContnet();

    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();

        // Changes to the attribute object take effect once they are written back with
        // setAttributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

}
