/*
 * Static helpers that build and show non-cancelable AlertDialogs with this package's builder. Two
 * of them end the session: their confirm button logs out and opens LoginActivity. The single-login
 * variant uses a static flag so only one such dialog is shown until its button is pressed.
 */
package com.fenridex.qukanba.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.utils.ActTransferAnimUtils;
import com.fenridex.qukanba.utils.LoginUtils;

public class DialogUtils {

    public static void showJustDetermineDialog(Activity mContext, String msg) {
        // Finishing the calling activity after starting login keeps back navigation from returning
        // to it.
        new AlertDialog(mContext).builder().setCancelable(false).setMsg(msg).setPositiveButton("确定", view -> {
            LoginUtils.Logout(mContext, true);
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            mContext.finish();
        }).show();
    }

    public static void showTwoButtonDialog(Activity mContext, String msg, String button1, String button2, View.OnClickListener onclick1, View.OnClickListener onclick2) {
        // button1 and its listener go to the negative slot, button2 and its listener to the
        // positive slot.
        new AlertDialog(mContext).builder().setCancelable(false).setMsg(msg).setNegativeButton(button1, onclick1).setPositiveButton(button2, onclick2).show();
    }

    public static void showDialog(Activity mContext, String msg) {
        new AlertDialog(mContext).builder().setCancelable(false).setMsg(msg).show();
    }

    /**
     * Cleared when a single-login dialog is shown and set again only by its confirm button, so
     * calls in between return early; three calls in a row show one dialog.
     */
    public static boolean isShowSingleLoginDialog = true;
    public static void showSingleLoginDialog(Context mContext, String msg) {
        if (!isShowSingleLoginDialog){
            return;
        }
        new AlertDialog(mContext).builder().setCancelable(false).setMsg(msg).setPositiveButton("确定", view -> {
            isShowSingleLoginDialog = true;
            LoginUtils.Logout(mContext, false);
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            // Casts the context to Activity for the transition, so a caller passing a non-Activity
            // context gets a ClassCastException here.
            ActTransferAnimUtils.rightInToLeftOut((Activity) mContext);
        }).show();
        // Cleared only after show returns.
        isShowSingleLoginDialog = false;
    }

}
