/*
 * Builds one OkHttp interceptor that adds a User-Agent header and a fixed set of body parameters,
 * taken from AppUtils and the application context, to outgoing requests. The constructor then has
 * the interceptor pass the parameters to SignUtils for signing.
 */
package com.fenridex.qukanba.https.net;

import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.log.okHttpLog.BasicParamsInterceptor;
import com.fenridex.qukanba.utils.log.okHttpLog.SignUtils;

import okhttp3.Interceptor;

class BasicParamsInject {
    /**
     * Field initializers run before the constructor, so MyApplication must already hold its
     * instance when this class is created. The channel value is concatenated onto an empty string,
     * so a null result becomes the text "null" rather than a null parameter.
     */
    private BasicParamsInterceptor interceptor = new BasicParamsInterceptor.Builder(false)
            .addHeaderParam("User-Agent", AppUtils.getUserAgent())
            .addBodyParam("_ak","YOUR_APP_KEY")
            .addBodyParam("_os","android")
            .addBodyParam("_v", AppUtils.getVersionName(MyApplication.getMyApplication().getBaseContext()))
            .addBodyParam("_idfa", AppUtils.getDeviceId())
            .addBodyParam("_c", "" + AppUtils.getAppMetaData(MyApplication.getMyApplication().getBaseContext(), "UMENG_CHANNEL"))
            .build();

    BasicParamsInject() {
        // Installs the dynamic hook after build(); each call hands the current parameter map to
        // the shared SignUtils instance.
        interceptor.setIBasicDynamic(params -> SignUtils.getInstance().signParams(params));
    }

    Interceptor getInterceptor() {
        return interceptor;
    }

}
