/*
 * Bottom-anchored input dialog for editing a signature. It preloads the given text, lets the user
 * clear it, close, or confirm, and hands the confirmed text to the subclass hook subContnet. The
 * constructor stores the starting text. onCreate finds the edit field and three controls, sets a
 * fixed hint, fills the field and puts the cursor at its end, then places the window. No length
 * check runs before the hook.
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

public abstract class DialogSignaView extends Dialog implements View.OnClickListener{

    private Activity activity;
    private TextView tv_ok;
    private ImageView iv_cancel;
    private TextView tv_close;
    private EditText edit_content;
    private LinearLayout flt_take_photo_upload, flt_amble_upload;

    private String signa;


    public DialogSignaView(Activity activity,String signa) {
        // Uses the inputDialog style rather than the loading_dialog style of the button-only
        // dialogs.
        super(activity, R.style.inputDialog);
        this.activity = activity;
        this.signa = signa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_edit);

        edit_content = findViewById(R.id.edit_content);
        tv_close = findViewById(R.id.tv_close);
        tv_ok = findViewById(R.id.tv_ok);
        iv_cancel = findViewById(R.id.iv_cancel);

        edit_content.setHint("输入个性签名");

        iv_cancel.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        // setText must come before setSelection, because the index is the new text's length; a
        // 5-character signature puts the cursor at position 5.
        edit_content.setText(signa);
        edit_content.setSelection(edit_content.getText().length());


        setViewLocation();
        setCanceledOnTouchOutside(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Clears the field but keeps the dialog open, so a new value can be typed.
                edit_content.setText("");
                break;

            case R.id.tv_close:
                cancel();
                break;
            case R.id.tv_ok:
                // Passes the text as typed, which may be empty after a clear. Close and outside
                // taps discard the edit instead.
                subContnet(edit_content.getText().toString());
                cancel();
                break;

        }
    }

    public abstract void subContnet(String title);

    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity with full width places the editor along the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

}
