package com.fenridex.qukanba.base;

import com.fenridex.qukanba.utils.UrlUtils;

/**
 * State shared by the screens for the life of the process.
 */
public class AppConfig {

    /**
     * Sound of the videos on; the home tab turns it on as it first shows.
     */
    public static boolean voiceState;

    /**
     * When the last SMS code was sent, in ms.
     */
    public static long changePhoneTime;

    /**
     * Plain static fields with no locking. They are null or 0 until a setter runs, and nothing
     * here clears them.
     */
    private static String city;
    private static double longitude;
    private static double latitude;
    private static String code;
    private static String qqCode;
    private static String wbCode;
    private static String vid;

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        AppConfig.city = city;
    }

    public static void setLongitude(double longitude) {
        AppConfig.longitude = longitude;
    }

    public static void setLatitude(double latitude) {
        AppConfig.latitude = latitude;
    }

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        AppConfig.code = code;
    }

    public static String getQQCode() {
        return qqCode;
    }

    public static void setQQCode(String qqCode) {
        AppConfig.qqCode = qqCode;
    }

    public static String getWbCode() {
        return wbCode;
    }

    public static void setWbCode(String wbCode) {
        AppConfig.wbCode = wbCode;
    }

    public static String getVid() {
        return vid;
    }

    public static void setVid(String vid) {
        AppConfig.vid = vid;
    }

    /**
     * The site of the app's pages, on the app's server.
     */
    public static String getWebsite() {
        // Trailing slashes are trimmed so page paths join with one slash: "base//" becomes "base",
        // then "base/invite/invite.html".
        return UrlUtils.getBaseUrl().replaceAll("/+$", "");
    }

    public static String getPage_invite() {
        return getWebsite() + "/invite/invite.html";
    }

    /**
     * The red packet that the account is offered, as the login kept it.
     */
    public static String getRedpackage() {
        // Reads the current user info on each call, so it follows setUserInfo. It is null until
        // something sets the red packet.
        return MyApplication.getInstance().getUserInfo().getRedpackage();
    }
}
