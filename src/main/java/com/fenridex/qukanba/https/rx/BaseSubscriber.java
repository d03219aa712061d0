/*
 * Abstract RxJava observer for plain responses that ties a loading dialog to the life of a
 * request. The dialog is built in the constructor and shown in onSubscribe when asked for.
 * onComplete or onError dismisses it, and onError also shows a network error toast. Subclasses
 * supply only onNext.
 */
package com.fenridex.qukanba.https.rx;

import android.content.Context;
import android.text.TextUtils;

import com.fenridex.qukanba.dialog.QMUITipDialog;
import com.fenridex.qukanba.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseSubscriber<T> implements Observer<T> {

    private Context mContext;
    private QMUITipDialog loadDialog;

    private boolean mIsShowLoad = true;

    public BaseSubscriber(Context context, boolean isShowLoad) {
        this.mContext = context;
        this.mIsShowLoad = isShowLoad;
        // The dialog is built up front even when isShowLoad is false, so the context must be one
        // that can create a QMUITipDialog.
        loadDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shows the dialog on subscription, before any data arrives; it stays up until onComplete
        // or onError.
        if (mIsShowLoad && loadDialog != null) {
            loadDialog.show();
        }
    }

    @Override
    public void onComplete() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Dismisses the dialog first, so a failed request never leaves it on screen.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        // 网络的其他异常或则错误处理
        String showMsg = null;
        // A timeout gets its own message; a refused connection and every other error share the
        // generic network message.
        if (e instanceof SocketTimeoutException) {
            showMsg = "连接超时,请稍后重试";
        } else if (e instanceof ConnectException) {
            showMsg = "网络异常,请稍后重试";
        } else {
            showMsg = "网络异常,请稍后重试";
        }

        if (!TextUtils.isEmpty(showMsg)) {
            ToastUtil.show(mContext, showMsg);
        } else {
            ToastUtil.show(mContext, "网络链接失败");
        }
    }

    @Override
    public abstract void onNext(T data);


}
