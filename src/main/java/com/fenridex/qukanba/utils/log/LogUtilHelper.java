/*
 * Draws the top or bottom border of a boxed log block at debug level.
 */
package com.fenridex.qukanba.utils.log;

import android.util.Log;

public class LogUtilHelper {

    public static void printLine(String tag, boolean isTop) {
        // True gives the top corner ╔, false the bottom corner ╚.
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
