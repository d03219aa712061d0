/*
 * Builds the common request parameters: the app, device and client codes plus the user token.
 * These are given as a map, as JSON text for a header, or appended to a URL query. A second map
 * holds device and network fields, with the location fields fixed at "0". The token is read from
 * the MyApplication user object at call time, so each result reflects the login state held at that
 * moment.
 */
package com.fenridex.qukanba.utils;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.fenridex.qukanba.base.MyApplication;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class NetUtils {
    /**
     * Serializes a freshly built default map with Gson, so the text follows the current token and
     * app version.
     */
    public static String getHeaderData() {
        Gson gson = new Gson();
        return gson.toJson(addDefaultParameterForMap());
    }

    public static HashMap<String, Object> addDefaultParameterForMap() {
        HashMap<String, Object> defaultParameter = new HashMap<>();

        defaultParameter.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        defaultParameter.put("client", "4");
        defaultParameter.put("customerType", "1001");
        defaultParameter.put("deviceId", AppUtils.getDeviceId());
        // The device model is Base64-encoded, and the resulting bytes are turned back into a
        // string with the platform charset.
        defaultParameter.put("deviceType", StringUtils.byteArrayToStr(EncodeUtils.base64Encode(DeviceUtils.getModel())));
        defaultParameter.put("packageName", com.blankj.utilcode.util.AppUtils.getAppPackageName());
        defaultParameter.put("registerType", "1017");
        defaultParameter.put("token", MyApplication.getMyApplication().getUserInfo().getToken());
        return defaultParameter;
    }

    /**
     * Appends the same defaults as addDefaultParameterForMap as query text, choosing & or ? by
     * whether the url already has a query; only the Base64 device model is URL encoded.
     */
    public static String urlAddDefaultParameter(String url) {
        // For example, a path such as /p gains ?appVersion=..., while /p?a=1 gains
        // &appVersion=....
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += "appVersion=" + com.blankj.utilcode.util.AppUtils.getAppVersionName()
                + "&client=4"
                + "&customerType=" + "1001"
                + "&deviceId=" + AppUtils.getDeviceId()
                + "&deviceType=" + EncodeUtils.urlEncode(StringUtils.byteArrayToStr(EncodeUtils.base64Encode(DeviceUtils.getModel())))
                + "&packageName=" + com.blankj.utilcode.util.AppUtils.getAppPackageName()
                + "&registerType=" + "1017"
                + "&token=" + MyApplication.getMyApplication().getUserInfo().getToken();

        return url;
    }

    /*
     * NC参数
     * */
    @SuppressLint("SimpleDateFormat")
    public static HashMap<String, Object> addDefaultParameterForMap2() {
        MyApplication context = MyApplication.getMyApplication();

        HashMap<String, Object> defaultParameter = new HashMap<>();
        // Passing true asks NetworkUtils for an IPv4 address.
        defaultParameter.put("accessIp", NetworkUtils.getIPAddress(true));
        defaultParameter.put("appVersion", AppUtils.getVersionName(context));
        defaultParameter.put("cid", AppUtils.getCID(context));
        defaultParameter.put("deviceId", AppUtils.getDeviceId());
        defaultParameter.put("devicePlatform", "android");
        defaultParameter.put("deviceVersion", DeviceUtils.getSDKVersionName());
        defaultParameter.put("lac", "0");
        // Latitude, longitude, lac and location are constant "0" strings in this map.
        defaultParameter.put("latitude", "0");
        defaultParameter.put("longitude", "0");
        defaultParameter.put("location", "0");
        defaultParameter.put("mcc", AppUtils.getMCC());
        defaultParameter.put("mnc", AppUtils.getMNC());
        // Formatted in the device's default time zone, to the second.
        defaultParameter.put("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        LogUtils.d("nc参数", new Gson().toJson(defaultParameter));
        return defaultParameter;
    }

    /**
     * Opens the raw resource by its id. The caller owns the returned stream and must close it.
     */
    public static InputStream trustedCertificatesInputStream(int resourceId) {
        return MyApplication.getMyApplication().getResources().openRawResource(resourceId);
    }

}
