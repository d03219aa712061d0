/*
 * Commission totals held as left_coin and total_coin Strings, with a nested parent that gives a
 * nickname and a creation time; parent stays null unless it is filled.
 */
package com.fenridex.qukanba.bean.user;

public class CommissionInfoBean {

    private ParentBean parent;
    private String left_coin;
    private String total_coin;

    public ParentBean getParent() {
        return parent;
    }

    public String getLeft_coin() {
        return left_coin;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public static class ParentBean {
        private String nickname;
        private String created_at;

        public String getNickname() {
            return nickname;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
