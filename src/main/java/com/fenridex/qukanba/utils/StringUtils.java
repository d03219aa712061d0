/*
 * Small string helpers for turning bytes into text and checking web page titles.
 */
package com.fenridex.qukanba.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 字节数组转string
     */
    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        String str = new String(byteArray);
        return str;
    }

    /**
     * webview title 标题是否正确显示
     */
    public static boolean titleIsCorrect(String title) {
        if (!TextUtils.isEmpty(title) && !"about:blank".equals(title)) {
            return true;
        }
        return false;
    }

}
