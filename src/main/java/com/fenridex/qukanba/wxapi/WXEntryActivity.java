/*
 * Receives the WeChat SDK's callbacks. onCreate and onNewIntent both pass their intent to the
 * shared api object, which calls back onReq or onResp. onResp keeps the answer in the static resp
 * for other code to read. For a successful sign-in it also hands the code to AppConfig, and then
 * it closes the screen.
 */
package com.fenridex.qukanba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers here: the last answer stays in resp, and a sign-in's code goes to AppConfig.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Holds only the newest answer, since each onResp overwrites it. It is null until the first
     * answer arrives.
     */
    public static BaseResp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An already running instance gets the new intent here; setIntent makes later getIntent()
        // calls return it instead of the first one.
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        // Only a successful sign-in answer carries a code to keep; a cancelled or refused sign-in,
        // or any other kind of answer, leaves AppConfig unchanged.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppConfig.setCode(((SendAuth.Resp) baseResp).code);
        }
        // Runs for every answer, successful or not.
        finish();
    }
}
