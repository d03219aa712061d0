/*
 * Bottom-anchored input dialog that shows a caller-supplied hint, lets the user clear the text,
 * close, or confirm, and passes confirmed text of at most 16 characters to the subclass hook
 * subContnet. The constructor stores the hint. onCreate finds the edit field and three controls,
 * wires them to this class's onClick, applies the hint and places the window. Input that is too
 * long shows a toast and leaves the dialog open with its text, so the user can shorten it.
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
import com.fenridex.qukanba.utils.ToastUtil;

public abstract class DialogView extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView iv_cancel;
    private TextView tv_close;
    private TextView tv_ok;
    private EditText edit_content;
    private LinearLayout flt_take_photo_upload, flt_amble_upload;

    private String textHint;


    public DialogView(Activity activity, String textHint) {
        // Shares the inputDialog style and dialog_setting_edit layout with DialogSignaView; here
        // the field starts empty and shows the hint until the user types.
        super(activity, R.style.inputDialog);
        this.activity = activity;
        this.textHint = textHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_edit);

        edit_content = findViewById(R.id.edit_content);
        tv_close = findViewById(R.id.tv_close);
        tv_ok = findViewById(R.id.tv_ok);
        iv_cancel = findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        edit_content.setHint(textHint);

        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Empties the field without closing the dialog.
                edit_content.setText("");
                break;
            case R.id.tv_close:
                cancel();
                break;
            case R.id.tv_ok:
                // length() counts UTF-16 chars of the Editable, so 16 letters pass and 17 fail,
                // and a character outside the Basic Multilingual Plane, such as most emoji, counts
                // as 2.
                if (edit_content.getText().length() > 16) {
                    // The dialog stays open with the typed text, and subContnet is not called.
                    ToastUtil.showImageToast(activity,"昵称不能超过16个字符",0);
                }else {
                    // Empty text passes the check and reaches the hook.
                    subContnet(edit_content.getText().toString());
                    cancel();
                }
                break;

        }
    }

    public abstract void subContnet(String title);

    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity plus full width and wrapped height anchor the editor along the screen's
        // lower edge.
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

}
