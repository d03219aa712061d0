/*
 * The signed-in user as the app keeps it: token, uid, profile fields and a redpackage value, all
 * Strings. MyApplication treats a non-empty token as logged in, and AppConfig.getRedpackage reads
 * redpackage from the instance held there.
 */
package com.fenridex.qukanba.bean.user;

public class UserInfoBean {

    /**
     * A new instance has a null token, which getLoginOK in MyApplication counts as logged out.
     */
    private String token;
    private String uid;
    private String nickname;
    private String mobile;
    private String identity;
    private String update;
    private String redpackage;
    private String area;
    private String avatar;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getRedpackage() {
        return redpackage;
    }

    public void setRedpackage(String redpackage) {
        this.redpackage = redpackage;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
