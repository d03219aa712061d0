/*
 * Picks the API base address from a release flag and an address override, both kept in
 * SharedPreferences.
 */
package com.fenridex.qukanba.utils;

import com.blankj.utilcode.util.SPUtils;

public class UrlUtils {
    public static String BASE_DEBUG_URL = "https://api.videoapp.example/";
    private static final String BASE_RELEASE_URL = "https://api.videoapp.example/";
    public static final String TEST_RELEASE_URL = "https://api.videoapp.example/";

    /**
     * Read once when the class loads, and false when the key was never saved.
     */
    public static boolean IS_RELEASE = SPUtils.getInstance().contains("IS_RELEASE") && SPUtils.getInstance().getBoolean("IS_RELEASE");    //是否是发布状态

    public static boolean IS_SHOW_LOG = !IS_RELEASE;    //是否显示网络日志

    // 正式版使用固定地址，测试版优先使用 SP 中保存的 BASE_DEBUG_URL
    public static String getBaseUrl() {
        // SharedPreferences is read again on every call, so a newly saved BASE_DEBUG_URL applies
        // to the next call.
        return IS_RELEASE ? BASE_RELEASE_URL : SPUtils.getInstance().contains("BASE_DEBUG_URL") ? SPUtils.getInstance().getString("BASE_DEBUG_URL") : BASE_DEBUG_URL;
    }
}
