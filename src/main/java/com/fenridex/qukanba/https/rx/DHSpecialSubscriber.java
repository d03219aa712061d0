/*
 * Abstract RxJava observer for HttpResultData responses that turns server result codes into two
 * callbacks, _onNext and _onError. onNext sends codes 0, 2, 3, 201 and Constants.INT_RES_SUCCEED
 * to _onNext and ignores 401. Every other code goes to _onError, with an optional toast. Transport
 * errors end in onError, and an ApiException there is handed to errorCodeForDone, which maps each
 * code to a callback, a toast, or nothing. The loading dialog appears in onSubscribe and is
 * dismissed in onComplete or onError.
 */
package com.fenridex.qukanba.https.rx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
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

public abstract class DHSpecialSubscriber<T> implements Observer<HttpResultData<T>> {

    private Context mContext;
    private QMUITipDialog loadDialog;
    private boolean mShowLoad = true;
    /**
     * When false, the toasts from the default branches and from the network-error path are
     * suppressed. The Toast calls for codes 0 and 32769/32771 in errorCodeForDone ignore this
     * flag.
     */
    private boolean mShowToast = true;

    protected DHSpecialSubscriber(Context context, boolean isShowLoad, boolean showToast) {
        mContext = context;
        this.mShowLoad = isShowLoad;
        this.mShowToast = showToast;
        // The dialog is built only for an Activity context. With any other context loadDialog
        // stays null, and every dialog step below is skipped by its null check.
        if (context instanceof Activity) {
            loadDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowLoad && loadDialog != null) {
            loadDialog.show();
            // Cancels any ToastUtil toast at the moment the loading dialog appears.
            ToastUtil.cancel();
        }
    }

    @Override
    public void onNext(HttpResultData<T> httpResultData) {
        String showMsg = null;
        // A null result is dropped without any callback; the dialog is still closed later by
        // onComplete.
        if (null != httpResultData) {
            int code = httpResultData.getCode();
            switch (code) {
                case 0:
                    try {
                        _onNext(httpResultData.getData(), httpResultData.getMessage(), httpResultData.getCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Java forbids duplicate case labels, so Constants.INT_RES_SUCCEED must be a
                // constant distinct from 0, 201, 2, 3 and 401.
                case Constants.INT_RES_SUCCEED:
                    try {
                        _onNext(httpResultData.getData(), httpResultData.getMessage(), Constants.INT_RES_SUCCEED);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 201:
                    try {
                        _onNext(httpResultData.getData(), httpResultData.getMessage(), httpResultData.getCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        _onNext(httpResultData.getData(), httpResultData.getMessage(), httpResultData.getCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        _onNext(httpResultData.getData(), httpResultData.getMessage(), httpResultData.getCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // No callback and no toast for this code, so subclasses never hear about it
                // through onNext.
                case 401:
                    // 未登录/登录失效
                    break;
                // Any unlisted code, for example 500, reaches _onError with the server's data,
                // code and message. A toast follows, using the server message, or a fixed
                // format-error text when the message is empty.
                default:
                    try {
                        _onError(httpResultData.getData(), httpResultData.getCode(), httpResultData.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mShowToast) {
                        if (!TextUtils.isEmpty(httpResultData.getMessage())) {
                            showMsg = httpResultData.getMessage();
                            ToastUtil.showCustomToast(mContext, showMsg, 2);
                        } else {
                            showMsg = "数据格式错误";
                            ToastUtil.showCustomToast(mContext, showMsg, 2);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        // 网络的其他异常或则错误处理
        String showMsg;
        // Only the exception type decides the message; the exception's own text is only logged.
        if (e instanceof SocketTimeoutException) {
            showMsg = "连接超时,请稍后重试";
        } else if (e instanceof ConnectException) {
            showMsg = "网络异常,请稍后重试";
        } else if (e instanceof ApiException) {
            // The early return skips the toast, the _onError(null, 0, "") call and the log below,
            // leaving all handling of an ApiException to errorCodeForDone.
            errorCodeForDone(e);
            return;
        } else {
            showMsg = "网络异常,请稍后重试";
        }

        if (mShowToast) {
            if (!TextUtils.isEmpty(showMsg)) {
                ToastUtil.showCustomToast(mContext, showMsg, 2);
            } else {
                ToastUtil.showCustomToast(mContext, "网络链接失败", 2);
            }
        }
        try {
            // Transport failures reach subclasses as null data, code 0 and an empty message. Code
            // 0 also means success in onNext, so implementers must tell the cases apart by which
            // callback fired.
            _onError(null, 0, "");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        LogUtils.e("onError", e.getMessage());
    }

    @Override
    public void onComplete() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * The ApiException must carry a non-null result, since getResult() is dereferenced at once.
     * The (T) casts are unchecked because of erasure, so a wrong data type surfaces only where the
     * subclass uses it.
     */
    private void errorCodeForDone(Throwable e) {
        int code = ((ApiException) e).getResult().getCode();
        String showMsg = ((ApiException) e).getResult().getMessage();
        Object obj = ((ApiException) e).getResult().getData();
        switch (code) {
            case Constants.INT_RES_SUCCEED:
                break;
            // Shows the server message as a plain Toast and does not call _onError.
            case 0:
                Toast.makeText(mContext, showMsg, Toast.LENGTH_SHORT).show();
                break;
            // Codes 2, 3, 201, 401 and 32768 reach _onError with the server's data and no toast,
            // leaving the reaction to the subclass.
            case 2:
                try {
                    _onError(((T) obj), code, showMsg);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
            case 3:
                try {
                    _onError(((T) obj), code, showMsg);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
            case 201:
                try {
                    _onError(((T) obj), code, showMsg);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
            case 401:
                // 未登录
                try {
                    _onError(((T) obj), code, showMsg);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
            case 32768:
                try {
                    _onError(((T) obj), code, showMsg);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
            case 32769:
            case 32771://充值
                // These codes are logged and show a fixed toast; _onError is not called.
                LogUtils.i("errorCodeForDone", showMsg);
                Toast.makeText(mContext, "充值", Toast.LENGTH_SHORT).show();
                break;
            // Codes 20481 to 20487 are dropped silently, with no callback, toast or log.
            case 20481:
            case 20482:
            case 20483:
            case 20484:
            case 20485:
            case 20486:
            case 20487:
                break;
            // Unknown codes get the full handling: the callback, an error log and, if enabled, a
            // short toast with the server message or a fallback text.
            default:
                try {
                    _onError(((T) obj), code, showMsg);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                LogUtils.e("ApiException onError", e.getMessage());
                if (mShowToast) {
                    if (!TextUtils.isEmpty(showMsg)) {
                        ToastUtil.showShort(showMsg);
                    } else {
                        ToastUtil.showShort("网络链接失败");
                    }
                }
                break;
        }
    }

    /**
     * Implementations may throw JSONException; every caller here catches it and only prints the
     * stack trace.
     */
    public abstract void _onNext(T t, String text, int code) throws JSONException;

    public abstract void _onError(T t, int errorCode, String err) throws JSONException;

}
