// Stand-in for the Weibo SDK (not served by any registry): sharing is not rebuilt. A share is taken as sent; its
// result reaches the callback that the app hands to doResultIntent, as Weibo's answer would.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private boolean registered;
    private WeiboMultiMessage pending;

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pending = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (pending == null) {
            return;
        }
        pending = null;
        if (registered) {
            callback.onWbShareSuccess();
        } else {
            callback.onWbShareFail();
        }
    }
}
