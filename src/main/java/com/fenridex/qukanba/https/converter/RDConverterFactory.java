/*
 * Turns the server's JSON envelope into HttpResultData for Retrofit. The factory never returns
 * null, so no converter factory added after it is ever asked about a response type. The converter
 * reads the whole body as one JSON object and fills code, message and data from the keys named in
 * Constants. A body that is not a JSON object throws.
 */
package com.fenridex.qukanba.https.converter;

import com.fenridex.qukanba.bean.HttpResultData;
import com.fenridex.qukanba.config.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the answer's code, message and data; a code other than success becomes an ApiException.
 */
public class RDConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static RDConverterFactory create() {
        return new RDConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For a requested type Foo<Bar>, the data is parsed as Bar. A plain class gives Object, so
        // Gson yields maps, lists, strings and numbers.
        Type dataType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        return (Converter<ResponseBody, HttpResultData<Object>>) body -> {
            JsonObject json = new JsonParser().parse(body.string()).getAsJsonObject();
            HttpResultData<Object> result = new HttpResultData<>();
            result.setCode(json.get(Constants.RES_CODE).getAsInt());
            // A missing or JSON-null message becomes a null message.
            JsonElement message = json.get(Constants.RES_MSG);
            result.setMessage(message == null || message.isJsonNull() ? null : message.getAsString());
            // On an error code, a data field that doesn't fit the type is ignored, so the
            // ApiException still carries code and message. On success the parse error is rethrown.
            try {
                result.setData(gson.fromJson(json.get(Constants.RES_DATA), dataType));
            } catch (RuntimeException e) {
                if (result.getCode() == Constants.INT_RES_SUCCEED) {
                    throw e;
                }
            }
            if (result.getCode() != Constants.INT_RES_SUCCEED) {
                throw new ApiException(result);
            }
            return result;
        };
    }
}
