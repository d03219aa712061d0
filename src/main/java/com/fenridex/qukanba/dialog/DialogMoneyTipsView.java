/*
 * Bottom-anchored, full-width dialog with one button, whose press calls the subclass hook
 * subContnet and then cancels the dialog. onCreate inflates the layout, wires the button to this
 * class's onClick and sets the window's placement. Tapping outside or pressing back also cancels
 * it, without the hook.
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

import com.fenridex.qukanba.R;

public abstract class DialogMoneyTipsView extends Dialog implements View.OnClickListener{

    private Activity activity;
    private Button btn_to;


    public DialogMoneyTipsView(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);

        btn_to = findViewById(R.id.btn_to);

        btn_to.setOnClickListener(this);

        setViewLocation();
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to:
                // The hook runs before cancel, so the subclass acts while the dialog is still
                // showing.
                subContnet();
                cancel();
                break;

        }
    }

    public abstract void subContnet();

    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();

        // Edits the window's current attributes and applies them with setAttributes; width spans
        // the screen and height follows the layout.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

}
