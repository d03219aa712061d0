/*
 * Turns each RxJava HTTP response into a call to either _onNext or _onError, and shows an optional
 * loading dialog while the request runs. The constructor builds the dialog only for an Activity
 * context. onSubscribe shows it, and onError or onComplete dismisses it. onNext sorts server codes
 * into data or error. onError sorts transport failures, and an ApiException goes on to
 * errorCodeForDone for its own code table. Subclasses supply the two abstract callbacks, and some
 * codes reach neither of them.
 */
package com.fenridex.qukanba.https.rx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.HttpResultData;
import com.fenridex.qukanba.config.Constants;
import com.fenridex.qukanba.dialog.QMUITipDialog;
import com.fenridex.qukanba.https.converter.ApiException;
import com.fenridex.qukanba.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 功能: 链接失败或 正常加载失败时的显示
 */

public abstract class DHSubscriber<T> implements Observer<HttpResultData<T>> {

    private Context mContext;
    /**
     * Stays null when the context is not an Activity, so every show and dismiss first checks it
     * for null.
     */
    private QMUITipDialog loadDialog;
    private boolean mShowLoad;
    private boolean mShowToast;

    public DHSubscriber(Context context, boolean mShowLoad, boolean mShowToast) {
        mContext = context;
        this.mShowLoad = mShowLoad;
        this.mShowToast = mShowToast;
        if (context instanceof Activity) {
            loadDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
    }

    /**
     * Gets the data for the success codes. Any JSONException it throws is printed and dropped by
     * onNext, so no _onError follows.
     */
    public abstract void _onNext(T result) throws JSONException;

    /**
     * Gets the server code, or 0 when the body is null or the failure is not an ApiException.
     */
    public abstract void _onError(int code);

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowLoad && loadDialog != null) {
            loadDialog.show();
            ToastUtils.cancel();
        }
    }

    @Override
    public void onNext(HttpResultData<T> httpResultData) {
        if (httpResultData != null) {
            String message = httpResultData.getMessage();
            int code = httpResultData.getCode();
            // Java rejects duplicate case labels, so Constants.INT_RES_SUCCEED must differ from 0,
            // 1, 2, 3 and 401. All five of those success codes pass getData() to _onNext.
            switch (code) {
                case Constants.INT_RES_SUCCEED:
                    try {
                        _onNext(httpResultData.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    try {
                        _onNext(httpResultData.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    try {
                        _onNext(httpResultData.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A 401 body is dropped: neither _onNext nor _onError runs.
                case 401:

                    break;

                // For example, code 500 with an empty message gives _onError(500) and the
                // format-error toast (when mShowToast is set). If a message is present, no toast
                // is shown.
                default:
                    _onError(httpResultData.getCode());
                    if (mShowToast && TextUtils.isEmpty(message)) {
                        ToastUtil.showShort("数据格式错误");
                    }
                    break;
            }
        } else {
            // A null body shares code 0 with network failures.
            _onError(0);
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava delivers only one terminal event, either onError or onComplete, so both dismiss
        // the dialog.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        String msg = null;

        if (e instanceof SocketTimeoutException) {//请求失败
            msg = "连接超时," + "请稍后重试";
        }
        else if (e instanceof ConnectException) {//请求失败
            // Needs a non-null mContext to read the string resource.
            msg = mContext.getResources().getString(R.string.str_network_unuseful);
        }
        else {
            // Server errors are handled fully by errorCodeForDone. The early return skips
            // _onError(0) and the log below.
            if (e instanceof ApiException) {
                errorCodeForDone(e);
                return;
            } else {
                msg = "网络异常," + "请稍后重试";
                Log.e("Throwable", "" + e);
            }
        }
        if (mShowToast && TextUtils.isEmpty(msg)) {
        }
        // Timeouts, connection failures and all other exceptions arrive here as code 0.
        _onError(0);
        if (!TextUtils.isEmpty(e.getMessage())) {
            LogUtils.e("onError", e.getMessage());
        }
    }


    @Override
    public void onComplete() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }


    /**
     * 如果服务器返回的Result包含错误信息，那么在这个方法处理返回的错误信息
     */
    private void errorCodeForDone(Throwable throwable) {
        ApiException apiException = (ApiException) throwable;

        // Assumes getResult() is non-null. The code read from it picks the branch below.
        int errorCode = apiException.getResult().getCode();
        String errorMessage = apiException.getResult().getMessage();

        switch (errorCode) {
            // Code 0 toasts the server's message as it is, then reports 0.
            case 0:
                ToastUtil.show(mContext, errorMessage);
                _onError(errorCode);
                break;

            case Constants.INT_RES_SUCCEED:
                break;

            case 2:
            case 3:
                _onError(errorCode);
                break;

            case 401:
            // 401 and the codes 32768, 32769 and 32771 report the code and log the message at info
            // level without a toast.
            case 32768:
            case 32769:
            case 32771:
                _onError(errorCode);
                LogUtils.i("errorCodeForDone", errorMessage);
                break;

            // Codes 20481 to 20487 are ignored completely: no callback, no log and no toast.
            case 20481:
            case 20482:
            case 20483:
            case 20484:
            case 20485:
            case 20486:
            case 20487:
                break;

            // Any other code reports, logs, and toasts the fallback text only when the server sent
            // no message.
            default:
                _onError(errorCode);
                LogUtils.e("ApiException onError", throwable.getMessage());
                if (mShowToast && TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showShort("网络链接失败");
                }
                break;
        }

    }

}
