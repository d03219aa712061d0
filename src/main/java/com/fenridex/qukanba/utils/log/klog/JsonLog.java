/*
 * Pretty-prints a JSON object or array string with a four-space indent. It then logs the result at
 * debug level between the two separator lines from LogUtilHelper.printLine.
 */
package com.fenridex.qukanba.utils.log.klog;

import android.util.Log;

import com.fenridex.qukanba.utils.log.LogUtilHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Note 打印json格式的log
 */

public class JsonLog {

    /**
     * Print json log
     * @param tag
     * @param msg
     * @param headString
     */
    public static void printJson(String tag, String msg, String headString) {
        String message = msg;
        // Text that starts with neither { nor [, or that fails to parse, is logged unchanged,
        // because message still holds the raw msg.
        try {
            if (msg.startsWith("{")) {
                JSONObject json = new JSONObject(msg);
                message = json.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray json = new JSONArray(msg);
                message = json.toString(4);
            }
        } catch (JSONException e) {
        }

        LogUtilHelper.printLine(tag, true);
        Log.d(tag, message);
        LogUtilHelper.printLine(tag, false);
    }

}
