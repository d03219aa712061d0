/*
 * Static helpers that set paired slide animations for an activity's next screen change, one moving
 * content leftward and the other rightward.
 */
package com.fenridex.qukanba.utils;

import android.app.Activity;

import com.fenridex.qukanba.R;

/**
 * 页面跳转动画
 */

public class ActTransferAnimUtils {
    /**
     * 从右侧滑入
     */
    public static void rightInToLeftOut(Activity activity) {
        // Takes effect only when called right after startActivity or finish; the first resource
        // animates the incoming screen, the second the outgoing one.
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
    }

    /**
     * 从左侧滑入
     */
    public static void leftInToRightOut(Activity activity) {
        activity.overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);
    }
}
