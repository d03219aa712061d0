/*
 * Keeps at most one toast alive in a static field. Every public show path goes through the private
 * show, which cancels the previous toast before making and showing the new one.
 */
package com.fenridex.qukanba.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.fenridex.qukanba.base.MyApplication;

/**
 * One toast at a time: a new one replaces the one showing.
 */
public class ToastUtil {

    /**
     * Shared by all callers and touched without locking, so calls are expected on the main thread.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Gravity.NO_GRAVITY);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    public static void showShort(String msg) {
        // Uses the application instance, so it can be called where no Context is at hand.
        show(MyApplication.getInstance(), msg);
    }

    /**
     * type 2: a notice in the middle of the screen.
     */
    public static void showCustomToast(Context context, String msg, int type) {
        show(context, msg, type == 2 ? Gravity.CENTER : Gravity.NO_GRAVITY);
    }

    public static void showImageToast(Activity activity, String msg, int type) {
        // Always centered; type does not change the placement.
        show(activity, msg, Gravity.CENTER);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes a second cancel a no-op.
            toast = null;
        }
    }

    private static void show(Context context, String msg, int gravity) {
        cancel();
        // The application context keeps the toast from holding a reference to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // NO_GRAVITY keeps the system's default position.
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
