/*
 * A bottom-anchored avatar picker dialog with three options: cancel, take a photo, or choose from
 * the gallery. Subclasses implement photograph and photoGallery. onClick, tagged with
 * ButterKnife's @OnClick for the three option views, calls the matching method and then cancels
 * the dialog. onCreate sets the layout, pins the window full-width at the bottom, and allows
 * cancelling with an outside touch or the back key.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenridex.qukanba.R;

/**
 * @describe:头像选择器
 */

public abstract class DialogHeadView extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_photograph)
    TextView tvPhotograph;
    @BindView(R.id.tv_photo_gallery)
    TextView tvPhotoGallery;
    private Activity activity;

    /**
     * Uses the same inputDialog style as the comment input dialog.
     */
    public DialogHeadView(Activity context) {
        super(context, R.style.inputDialog);
        activity = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_head);

        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    public abstract void photoGallery();
    public abstract void photograph();


    /***
     * 位置
     */
    private void setViewLocation() {
        setCancelable(true);//可以用“返回键”取消
        Window window = this.getWindow();
        // Anchors the window to the bottom; the width is then stretched to match the parent and
        // the height wraps the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        this.getWindow().setAttributes(wl);

    }

    @Override
    @OnClick({R.id.tv_clean, R.id.tv_photograph, R.id.tv_photo_gallery})
    public void onClick(View view) {
        // For the photo and gallery options, the subclass callback runs before cancel, so it
        // executes while the dialog is still showing. The cancel option only closes the dialog.
        switch (view.getId()) {
            case R.id.tv_clean:
                // 取消
                cancel();
                break;
            case R.id.tv_photograph:
                photograph();
                cancel();
                // 拍照
                break;
            case R.id.tv_photo_gallery:
                // 相册
                photoGallery();
                cancel();
                break;
        }


    }
}
