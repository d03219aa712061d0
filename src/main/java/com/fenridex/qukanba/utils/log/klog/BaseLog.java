/*
 * Writes a message to the Android log in pieces of at most 4000 characters, so long text is not
 * cut off in one entry. printDefault does the splitting, and printSub maps a numeric level onto
 * the matching Log call.
 */
package com.fenridex.qukanba.utils.log.klog;

import android.util.Log;

/**
 * Note 基础Log操作
 */

public class BaseLog {

    /**
     * 打印Log日志，超长内容按4000字符分段打印
     * @param logType
     * @param tag
     * @param msg
     */
    public static void printDefault(int logType, String tag, String msg) {
        int maxLength = 4000;
        // Example: a 9000-character message gives countOfSub 2, so the loop prints [0,4000) and
        // [4000,8000), and the last line prints the 1000-character tail. A length that is an exact
        // multiple of 4000 ends with an empty tail print.
        int countOfSub = msg.length() / maxLength;
        if (countOfSub > 0) {
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + maxLength);
                printSub(logType, tag, sub);
                index += maxLength;
            }
            printSub(logType, tag, msg.substring(index));
        } else {
            printSub(logType, tag, msg);
        }
    }

    /**
     * 分割打印
     * @param logType 1=V, 2=D, 3=I, 4=W, 5=E, 6=A
     * @param tag
     * @param msg
     */
    private static void printSub(int logType, String tag, String msg) {
        // A logType outside 1 to 6 matches no case, so nothing is logged.
        switch (logType) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
        }
    }
}
