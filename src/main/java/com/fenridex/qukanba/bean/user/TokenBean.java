/*
 * A read-only token and uid pair, the same two fields that UserInfoBean carries.
 */
package com.fenridex.qukanba.bean.user;

public class TokenBean {

    private String token;
    private String uid;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
