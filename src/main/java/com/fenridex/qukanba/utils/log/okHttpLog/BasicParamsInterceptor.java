/*
 * Each request first gets the builder's headers, then takes one of three paths chosen by its body
 * and method: multipart gets query parameters, GET gets its query signed, and a form or empty body
 * is rebuilt and signed. bodyParams and the IBasicDynamic set after build feed the shared sign
 * step.
 */
package com.fenridex.qukanba.utils.log.okHttpLog;

import com.fenridex.qukanba.base.MyApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Adds the builder's headers and body parameters to every request and signs its parameters through
 * IBasicDynamic: a POST's form body, or a GET's query. A multipart upload carries the signature that its
 * caller left in MyApplication.stringMap.
 */
public class BasicParamsInterceptor implements Interceptor {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");

    private final boolean isJson;
    private final Map<String, String> headerParams;
    private final Map<String, String> bodyParams;
    /**
     * May stay null, in which case sign returns the joined parameters unchanged.
     */
    private IBasicDynamic iBasicDynamic;

    private BasicParamsInterceptor(Builder builder) {
        isJson = builder.isJson;
        headerParams = builder.headerParams;
        bodyParams = builder.bodyParams;
    }

    public void setIBasicDynamic(IBasicDynamic iBasicDynamic) {
        this.iBasicDynamic = iBasicDynamic;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headerParams.entrySet()) {
            // header replaces any value the request already had under the same name.
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.body();
        if (body instanceof MultipartBody) {
            HttpUrl.Builder url = request.url().newBuilder();
            // Read when each request runs, so it must be filled before the multipart request is
            // sent.
            for (Map.Entry<String, String> param : MyApplication.myApplication.stringMap.entrySet()) {
                url.setQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(url.build());
        } else if ("GET".equals(request.method())) {
            String query = request.url().encodedQuery();
            // A request with no query is signed as if it were an empty one.
            String signed = sign(query == null ? "" : query);
            builder.url(request.url().newBuilder().encodedQuery(signed).build());
        } else if (body == null || !isJson) {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            }
            // The rebuilt body always carries the form content type, whatever type the original
            // body had.
            builder.method(request.method(), RequestBody.create(FORM, sign(buffer.readUtf8())));
        }
        return chain.proceed(builder.build());
    }

    private String sign(String params) throws IOException {
        StringBuilder all = new StringBuilder(params);
        for (Map.Entry<String, String> param : bodyParams.entrySet()) {
            // Prevents a leading '&': with params "" and {v:"2 0"} the result is "v=2+0"; with
            // "a=1" it is "a=1&v=2+0".
            if (all.length() > 0) {
                all.append('&');
            }
            // Only values are URL-encoded; keys are appended as they are.
            all.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return iBasicDynamic == null ? all.toString() : iBasicDynamic.signParams(all.toString());
    }

    public static class Builder {
        private final boolean isJson;
        private final Map<String, String> headerParams = new LinkedHashMap<>();
        private final Map<String, String> bodyParams = new LinkedHashMap<>();

        /**
         * @param isJson bodies are JSON and go unchanged; false: they are forms, which are signed
         */
        public Builder(boolean isJson) {
            this.isJson = isJson;
        }

        public Builder addHeaderParam(String key, String value) {
            headerParams.put(key, value);
            return this;
        }

        public Builder addBodyParam(String key, String value) {
            bodyParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(this);
        }
    }
}
