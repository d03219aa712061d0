/*
 * A read-only coin log row: nickname, creation time and coin amount, all kept as Strings.
 */
package com.fenridex.qukanba.bean.user;

public class CoinlogListBean {

    private String nickname;
    private String created_at;
    private String coin;

    public String getNickname() {
        return nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCoin() {
        return coin;
    }
}
