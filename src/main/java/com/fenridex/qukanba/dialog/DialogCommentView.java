/*
 * A full-width input dialog at the bottom of the screen for typing a reply; subclasses implement
 * subContnet to receive the text. The constructor stores the hint and activity. onCreate applies
 * the hint, positions the window, and wires the send action, the clear icon and a keyboard
 * observer. Sending hands the text to subContnet, empties the box and hides the keyboard. Once the
 * observer reports the keyboard hidden, for any reason, the dialog cancels itself.
 */
package com.fenridex.qukanba.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.utils.KeyboardStateObserver;

/**
 * @describe:发表评论填写框
 */

public abstract class DialogCommentView extends Dialog implements View.OnClickListener {
    private LinearLayout flt_take_photo_upload;
    private LinearLayout flt_amble_upload;
    private Activity activity;
    private EditText edit_content;
    private ImageView iv_cancel;
    private String textHint = "";

    /**
     * Uses the inputDialog style; the activity is kept for looking up the keyboard observer in
     * onCreate.
     */
    public DialogCommentView(Activity context, String hint) {
        super(context, R.style.inputDialog);
        activity = context;
        textHint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_edit);
        edit_content = findViewById(R.id.edit_content);
        iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
        edit_content.setHint(textHint);
        setViewLocation();
        setCanceledOnTouchOutside(true);


        edit_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action submits, and the text is passed on as is, even when empty.
                // Other actions return false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    subContnet(edit_content.getText().toString());
                    edit_content.setText("");
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // The observer is obtained for this activity. The listener set here cancels the dialog
        // whenever the soft keyboard hides, including right after a send hides it.
        KeyboardStateObserver keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(activity);
        keyboardStateObserver.setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                cancel();
            }
        });

    }

    public abstract void subContnet(String content);

    /***
     * 位置
     */
    private void setViewLocation() {
        // Back-key cancel is enabled here, and onCreate also enables cancel on an outside touch.
        setCancelable(true);//可以用“返回键”取消
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();

        // Full width, with height fitted to the content, anchored at the bottom by the gravity set
        // above.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        this.getWindow().setAttributes(wl);

    }


    @Override
    public void onClick(View view) {
        // Only the cancel icon is handled; it clears the typed text but leaves the dialog open.
        switch (view.getId()) {
            case R.id.iv_cancel:
                edit_content.setText("");
                break;

        }

    }
}
