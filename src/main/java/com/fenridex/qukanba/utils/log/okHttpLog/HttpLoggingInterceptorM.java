/*
 * Passes each request through untouched at Level.NONE. At Level.BODY it logs a line with method,
 * URL and body before calling the chain, then a line with status, URL and body after.
 */
package com.fenridex.qukanba.utils.log.okHttpLog;

import com.fenridex.qukanba.utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its answer through a Logger, with the bodies at Level.BODY.
 */
public class HttpLoggingInterceptorM implements Interceptor {

    public enum Level {
        NONE,
        BODY
    }

    public interface Logger {
        void log(String message, @LogUtil.LogType int logType);
    }

    private final Logger logger;
    /**
     * volatile because setLevel may run on another thread than the network threads that read it.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptorM(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptorM setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        String requestBody = "";
        // Multipart bodies are not read and are logged as an empty body.
        if (request.body() != null && !(request.body() instanceof okhttp3.MultipartBody)) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readUtf8();
        }
        logger.log("--> " + request.method() + ' ' + request.url() + ' ' + requestBody, LogUtil.D);
        Response response = chain.proceed(request);
        // peekBody copies the body without consuming it, so the caller can still read the returned
        // response.
        ResponseBody body = response.peekBody(Long.MAX_VALUE);
        logger.log("<-- " + response.code() + ' ' + request.url() + ' ' + body.string(), LogUtil.D);
        return response;
    }
}
