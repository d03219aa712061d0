package com.fenridex.qukanba.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * Height of the status bar in px, 0 where the system names none.
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier gives 0 when no such resource exists, and 0 is then returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
