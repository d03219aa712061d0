/*
 * Builds the app's single Retrofit HttpService over a configured OkHttpClient, created lazily
 * through a double-checked singleton. The client pins TLS trust to a bundled certificate resource
 * and runs the interceptors in a set order: parameter injection and signing first, then logging.
 * It also sets ten-second timeouts and turns off automatic retry on connection failure. Callers
 * reach the service through getInstance().getHttpService().
 */
package com.fenridex.qukanba.https.net;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.https.api.HttpService;
import com.fenridex.qukanba.https.converter.RDConverterFactory;
import com.fenridex.qukanba.utils.NetUtils;
import com.fenridex.qukanba.utils.UrlUtils;
import com.fenridex.qukanba.utils.log.okHttpLog.HttpLoggingInterceptorM;
import com.fenridex.qukanba.utils.log.okHttpLog.LogInterceptor;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetManager {

    /**
     * Marked volatile so the double-checked lock in getHttpManager never hands out a half-built
     * manager.
     */
    private static volatile NetManager INSTANCE;

    /**
     * Static, yet set only by the instance constructor, so every manager shares the service built
     * most recently.
     */
    private static HttpService sApiService;

    private static final int DEFAULT_TIMEOUT = 10;

    private NetManager() {
        //初始化网络请求
        initRetrofit();
    }

    /**
     * Responses pass through RDConverterFactory, and calls are adapted to RxJava2 types, which the
     * subscribers in this package consume.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlUtils.getBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(RDConverterFactory.create())//使用自定义的Factory(可以进行预先处理)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        sApiService = retrofit.create(HttpService.class);

    }

    private OkHttpClient getOkHttpClient() {
        //创建okhttp
        HttpLoggingInterceptorM httpLoggingInterceptor = new HttpLoggingInterceptorM(new LogInterceptor("OkHttp"));
        // Logging runs at BODY level only when UrlUtils.IS_SHOW_LOG is set; otherwise it is NONE.
        httpLoggingInterceptor.setLevel(UrlUtils.IS_SHOW_LOG ? HttpLoggingInterceptorM.Level.BODY : HttpLoggingInterceptorM.Level.NONE);

        // Trust comes only from the bundled certificate resource; the two null arguments supply no
        // further key store or password.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{NetUtils.trustedCertificatesInputStream(R.raw.dhibank)}, null, null);
        // OkHttp runs application interceptors in the order they are added. The injected and
        // signed parameters are therefore already in the request when the logging interceptors see
        // it. Because retry is off, a failed connection reaches the subscriber's onError instead
        // of being retried silently.
        return new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier(OkHostnameVerifier.INSTANCE)
                .addInterceptor(new BasicParamsInject().getInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(UrlUtils.IS_SHOW_LOG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static NetManager getInstance() {
        return getHttpManager();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a manager.
     */
    private static NetManager getHttpManager() {
        if (INSTANCE == null) {
            synchronized (NetManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Replaces the singleton without touching sApiService. Passing null makes the next getInstance
     * build a new manager, which rebuilds the client and replaces the shared service.
     */
    public static void setHttpManager(NetManager manager) {
        INSTANCE = manager;
    }

    public HttpService getHttpService() {
        return sApiService;
    }


}
