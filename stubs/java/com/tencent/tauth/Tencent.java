// Stand-in for the QQ open SDK (not served by any registry): sign-in and share are not rebuilt. A login answers on the main
// thread, as the QQ app would on its return, with this device's QQ account (made at its first sign-in and kept) as
// the openid, and a fresh access token "openid.token" that names it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                SharedPreferences account = activity.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
                if (!account.contains("openid")) {
                    account.edit().putString("openid", UUID.randomUUID().toString().replace("-", "")).apply();
                }
                JSONObject response = new JSONObject();
                response.put("openid", account.getString("openid", ""));
                response.put("access_token", account.getString("openid", "") + "." + UUID.randomUUID().toString().replace("-", ""));
                response.put("expires_in", "7776000");
                listener.onComplete(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), appId));
            }
        });
    }

    /**
     * A share is taken as sent; the listener hears so on the main thread.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject()));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        // Sent on as a QQ share here, while the SDK shares to Qzone on its own.
        shareToQQ(activity, params, listener);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is ignored here, while the SDK keeps it as the token's expiry.
        this.accessToken = accessToken;
    }

    /**
     * Results come straight to the listener here, never through an activity result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Results come straight to the listener here, never through an activity result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
