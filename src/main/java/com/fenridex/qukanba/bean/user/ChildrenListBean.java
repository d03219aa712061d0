/*
 * A read-only row of a user list with user_id, nickname, op_status and coin, every field a String.
 */
package com.fenridex.qukanba.bean.user;

public class ChildrenListBean {

    private String user_id;
    private String nickname;
    private String op_status;
    private String coin;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOp_status() {
        return op_status;
    }

    public String getCoin() {
        return coin;
    }
}
