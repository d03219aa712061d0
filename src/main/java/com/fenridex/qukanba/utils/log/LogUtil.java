/*
 * Routes log output either to the JSON printer or to the plain printer, and adds two direct Log
 * wrappers.
 */
package com.fenridex.qukanba.utils.log;

import android.util.Log;

import androidx.annotation.IntDef;

import com.fenridex.qukanba.utils.log.klog.BaseLog;
import com.fenridex.qukanba.utils.log.klog.JsonLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogUtil {

    /**
     * Levels 1 to 6, from verbose to assert.
     */
    public static final int V = 1;
    public static final int D = 2;
    public static final int I = 3;
    public static final int W = 4;
    public static final int E = 5;
    public static final int A = 6;

    /**
     * With source retention the annotation exists only for lint, which flags a logType that is not
     * one of these six.
     */
    @IntDef({V, D, I, W, E, A})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType {
    }

    /**
     * isJson: pretty-print the message as JSON between separator lines; else log it in 4000-character pieces.
     */
    public static void printLog(boolean isJson, @LogType int logType, String tag, String msg) {
        if (isJson) {
            JsonLog.printJson(tag, msg, null);
        } else {
            BaseLog.printDefault(logType, tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        // Every message goes out under the fixed tag "LogUtil".
        Log.e("LogUtil", msg);
    }
}
