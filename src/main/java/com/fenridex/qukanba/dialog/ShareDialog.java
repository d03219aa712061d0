/*
 * Shows a full-width sheet anchored to the bottom of the screen with share and feedback buttons,
 * and sends every tap through one click handler. The five share targets and "report" each pass a
 * fixed module name to the subclass's showShare and then cancel the dialog. "Uninterested" shows a
 * centered toast instead of calling showShare. Both it and the cancel button end by calling
 * FloatWindow.get().show(). Subclasses supply only showShare.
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
import android.widget.Toast;

import com.fenridex.qukanba.R;
import com.yhao.floatwindow.FloatWindow;

public abstract class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView share_wechat;
    private TextView share_wechat_circle;
    private TextView share_qq;
    private TextView share_qq_space;
    private TextView share_weibo;
    private TextView share_uninterested;
    private TextView share_report;
    private TextView shares_cancel;
    /**
     * Kept from the constructor because the toast in onClick needs a Context.
     */
    private Activity activity;

    public ShareDialog(Activity context) {
        super(context, R.style.loading_dialog);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        share_wechat = findViewById(R.id.share_wechat);
        share_wechat.setOnClickListener(this);
        share_wechat_circle = findViewById(R.id.share_wechat_circle);
        share_wechat_circle.setOnClickListener(this);
        share_qq = findViewById(R.id.share_qq);
        share_qq.setOnClickListener(this);
        share_qq_space = findViewById(R.id.share_qq_space);
        share_qq_space.setOnClickListener(this);
        share_weibo = findViewById(R.id.share_weibo);
        share_weibo.setOnClickListener(this);
        share_uninterested = findViewById(R.id.share_uninterested);
        share_uninterested.setOnClickListener(this);
        share_report = findViewById(R.id.share_report);
        share_report.setOnClickListener(this);
        shares_cancel = findViewById(R.id.shares_cancel);
        shares_cancel.setOnClickListener(this);
        setViewLocation(); // 设置窗口的宽度和弹出位置
        setCanceledOnTouchOutside(true); // 设置点击屏幕外关闭对话框
    }

    /**
     * Runs after setContentView in onCreate. Gravity.BOTTOM with a MATCH_PARENT width stretches
     * the sheet across the bottom edge, and WRAP_CONTENT lets the layout decide its height.
     * setCancelable(true) also lets the back key close it.
     */
    private void setViewLocation() {
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 事件操作
     */
    @Override
    public void onClick(View view) {
        // showShare runs before cancel(), so the subclass acts while the dialog is still showing.
        // Only the views given this listener in onCreate reach here, and each has a case.
        switch (view.getId()) {
            case R.id.share_wechat:
                showShare("wechat");
                cancel();
                break;
            case R.id.share_wechat_circle:
                showShare("wechatMoments");
                cancel();
                break;
            case R.id.share_qq:
                showShare("QQ");
                cancel();
                break;
            case R.id.share_qq_space:
                showShare("QZone");
                cancel();
                break;
            case R.id.share_weibo:
                showShare("weibo");
                cancel();
                break;
            // This branch never calls showShare. The toast uses the stored activity as its Context
            // and is re-centered before it is shown.
            case R.id.share_uninterested:
                Toast toast=Toast.makeText(activity,"以后会减少此类推送",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                cancel();
                //选择不感兴趣让悬浮窗显示
                FloatWindow.get().show();
                break;
            case R.id.share_report:
                showShare("report");
                cancel();
                break;
            case R.id.shares_cancel:
                cancel();
                //选择取消让悬浮窗显示
                FloatWindow.get().show();
                break;
        }

    }
    /**
     * Receives "wechat", "wechatMoments", "QQ", "QZone", "weibo" or "report", as chosen in
     * onClick. Report arrives through the same hook as the share targets, so implementations must
     * tell them apart by this name.
     */
    public abstract void showShare(final String moduleName);
}
