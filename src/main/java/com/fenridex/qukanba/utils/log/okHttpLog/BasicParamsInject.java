/*
 * Builds an OkHttp interceptor that adds a User-Agent header. It also registers an IBasicDynamic
 * callback that passes a body string to SignUtils and returns the signed parameter string.
 */
package com.fenridex.qukanba.utils.log.okHttpLog;

import okhttp3.Interceptor;

class BasicParamsInject {

    private BasicParamsInterceptor interceptor;

    BasicParamsInject() {
        interceptor = new BasicParamsInterceptor.Builder(false)
                .addHeaderParam("User-Agent", "android")
                .build();
        interceptor.setIBasicDynamic(new IBasicDynamic() {
            @Override
            public String signParams(String body) {
                return SignUtils.getInstance()
                        .signParams(body);
            }
        });
    }

    Interceptor getInterceptor() {
        return interceptor;
    }
}
