/*
 * Keeps the logged-in user's fields both in the USER_INFO preferences file and in the user object
 * held by MyApplication. Each write path stores values through SPUtils. It then rebuilds the
 * in-memory user by reading the same keys back with getUserInfoFromLoad, so memory matches storage
 * for those keys. Logout blanks fields and goes through cleanUserInfo, which stores empty values.
 * saveUserInfo instead skips empty fields, so a partial update keeps the earlier values.
 */
package com.fenridex.qukanba.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.UserInfoBean;

public class LoginUtils {
    /**
     * Clears the cached user fields and persists them; the mobile is kept when savePhone is true.
     */
    public static void Logout(Context context, Boolean savePhone) {
        // The application user object is edited in place. Area and avatar are neither written nor
        // reloaded by cleanUserInfo, so they end up blank only in memory. Identity and redpackage
        // are not blanked here: identity is rewritten unchanged, and redpackage is reloaded from
        // storage.
        UserInfoBean bean = MyApplication.getMyApplication().getUserInfo();
        bean.setUid("");
        bean.setNickname("");
        bean.setToken("");
        bean.setUpdate("");
        bean.setArea("");
        bean.setAvatar("");
        // A null savePhone throws on unboxing. A value of false also blanks the mobile, so it is
        // stored empty.
        if (!savePhone) {
            bean.setMobile("");
        }
        cleanUserInfo(context, bean);
    }

    /**
     * Writes the bean's token, uid, nickname, mobile, identity and update as given, empty values
     * included, then reloads the application user info from storage.
     */
    public static void cleanUserInfo(Context context, UserInfoBean userInfoBean) {
        SPUtils.saveString(context, "_t", userInfoBean.getToken(), "USER_INFO");
        SPUtils.saveString(context, "_u", userInfoBean.getUid(), "USER_INFO");
        SPUtils.saveString(context, "USER_NAME", userInfoBean.getNickname(), "USER_INFO");
        SPUtils.saveString(context, "userMobile", userInfoBean.getMobile(), "USER_INFO");
        SPUtils.saveString(context, "_i", userInfoBean.getIdentity(), "USER_INFO");
        SPUtils.saveString(context, "update", userInfoBean.getUpdate(), "USER_INFO");
        MyApplication.getMyApplication().setUserInfo(getUserInfoFromLoad(context));
    }

    public static void saveUserInfo(Context context, UserInfoBean userInfoBean) {

        // Only non-empty values are written, so an empty field leaves the stored one untouched.
        // For example, a bean with uid "u1" and an empty token updates _u and keeps the old _t.
        if (!TextUtils.isEmpty(userInfoBean.getToken())) {
            SPUtils.saveString(context, "_t", userInfoBean.getToken(), "USER_INFO");
        }
        if (!TextUtils.isEmpty(userInfoBean.getUid())) {
            SPUtils.saveString(context, "_u", userInfoBean.getUid(), "USER_INFO");
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
            SPUtils.saveString(context, "USER_NAME", userInfoBean.getNickname(), "USER_INFO");
        }
        if (!TextUtils.isEmpty(userInfoBean.getMobile())) {
            SPUtils.saveString(context, "userMobile", userInfoBean.getMobile(), "USER_INFO");
        }
        if (!TextUtils.isEmpty(userInfoBean.getIdentity())) {
            SPUtils.saveString(context, "_i", userInfoBean.getIdentity(), "USER_INFO");
        }
        if (!TextUtils.isEmpty(userInfoBean.getUpdate())) {
            SPUtils.saveString(context, "update", userInfoBean.getUpdate(), "USER_INFO");
        }
        // Unlike cleanUserInfo, this path also stores redpackage.
        if (!TextUtils.isEmpty(userInfoBean.getRedpackage())) {
            SPUtils.saveString(context, "redpackage", userInfoBean.getRedpackage(), "USER_INFO");
        }
        MyApplication.getMyApplication().setUserInfo(getUserInfoFromLoad(context));
    }

    /**
     * Fills the object returned by getUserInfo with the stored values and returns that same
     * object. A missing key reads as an empty string.
     */
    public static UserInfoBean getUserInfoFromLoad(Context context) {
        UserInfoBean bean = MyApplication.getMyApplication().getUserInfo();
        bean.setUid(SPUtils.loadString(context, "_u", "USER_INFO"));
        bean.setNickname(SPUtils.loadString(context, "USER_NAME", "USER_INFO"));
        bean.setToken(SPUtils.loadString(context, "_t", "USER_INFO"));
        bean.setMobile(SPUtils.loadString(context, "userMobile", "USER_INFO"));
        bean.setIdentity(SPUtils.loadString(context, "_i", "USER_INFO"));
        bean.setRedpackage(SPUtils.loadString(context, "redpackage", "USER_INFO"));
        bean.setUpdate(SPUtils.loadString(context, "update", "USER_INFO"));

        return bean;
    }


}
