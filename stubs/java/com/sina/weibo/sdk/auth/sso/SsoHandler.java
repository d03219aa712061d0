// Stand-in for the Weibo SDK (not served by any registry): sign-in is not rebuilt. authorize answers on the main
// thread, as the Weibo app would on its return, with a fresh access token "uid.token" that names this device's Weibo
// account, made at its first sign-in and kept.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {

    private final SharedPreferences account;

    public SsoHandler(Activity activity) {
        account = activity.getSharedPreferences("weibo_stand_in", Context.MODE_PRIVATE);
    }

    public void authorize(WbAuthListener listener) {
        if (!account.contains("uid")) {
            account.edit().putString("uid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(
                new Oauth2AccessToken(account.getString("uid", "") + "." + UUID.randomUUID().toString().replace("-", ""))));
    }

    /**
     * Results come straight to the listener here, never through an activity result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
