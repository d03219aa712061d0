/*
 * Forwards OkHttp log lines and their level to LogUtil.printLog under one shared tag.
 */
package com.fenridex.qukanba.utils.log.okHttpLog;

import com.fenridex.qukanba.utils.log.LogUtil;

/**
 * @Describe log拦截器
 */

public class LogInterceptor implements HttpLoggingInterceptorM.Logger {

    public static String INTERCEPTOR_TAG_STR = "OkHttp";

    public LogInterceptor() {

    }

    /**
     * The tag is a static field, so passing a tag here changes it for every LogInterceptor,
     * including ones built earlier with the no-argument constructor.
     */
    public LogInterceptor(String TagStr) {
        INTERCEPTOR_TAG_STR = TagStr;
    }

    @Override
    public void log(String message, @LogUtil.LogType int logType) {
        LogUtil.printLog(false,logType, INTERCEPTOR_TAG_STR, message);
    }
}
