// Stand-in for the Weibo SDK (not served by any registry): sign-in is not rebuilt. authorize answers on the main
// thread, as the Weibo app would on its return, with a fresh access token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onSuccess(new Oauth2AccessToken(UUID.randomUUID().toString().replace("-", ""))));
    }

    /**
     * Results come straight to the listener here, never through an activity result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
