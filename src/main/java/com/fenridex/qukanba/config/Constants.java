/*
 * Shared constants for the app. They hold the short keys under which request parameters are sent,
 * such as user id, token, signature, timestamp, OS type, device id and API version. They also hold
 * the field names read from a response, the integer status code for success, and a few keys for
 * stored values and UI flags. Every member is a static final value.
 */
package com.fenridex.qukanba.config;

/**
 * @describe 常量配置类
 */

public class Constants {

    public static final String USERONLY = "_i";//用户唯一标识
    public static final String APP_KEY = "_ak";//应用唯一标识(开发者后台获取唯一ID)
    public static final String APP_KEY_VALUE = "YOUR_APP_KEY";//应用唯一ID
    public static final String APP_SECRET = "YOUR_APP_SECRET";//应用密钥
    public static final String USER_ID = "_u";//用户 ID
    public static final String USERLOGINMOBILE = "userMobile";//用户登录的手机号码
    public static final String SIGNA = "_s";//接口签名
    public static final String TS = "_ts";//当前时间戳(毫秒)
    public static final String TOKEN = "_t";//接口调用身份令牌(由平台方颁发)
    public static final String MOBILE_TYPE = "_os";//系统类型android、ios
    public static final String MOBILE_TYPE_VALUE = "android";//系统类型
    public static final String APPIMEI = "_idfa";//手机机UDID
    public static final String VERSION_NUMBER = "_v";//接口版本号


    /**
     * Keys of the three top-level fields of a response body: the status code, the message text and
     * the payload.
     */
    public static final String RES_CODE = "code";
    public static final String RES_MSG = "info";
    public static final String RES_DATA = "data";

    public static final String UPDATE = "update";

    /**
     * Integer success status named alongside RES_CODE; it is an int, so it is compared with the
     * number read from the code field, not with a string.
     */
    public static final int INT_RES_SUCCEED = 200;

    public static final String REDPACKAGE = "redpackage";

    public static final String CLOSE_BTN = "close_btn";

    public static final String USER_INFO = "USER_INFO";

    public static final String USER_NAME = "USER_NAME";

    /**
     * 本登陆类
     **/
    public static final String ANDROID_CODE = "4";

    /**
     * qq    APPID
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
}
