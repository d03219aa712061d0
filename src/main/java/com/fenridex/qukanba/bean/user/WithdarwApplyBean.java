/*
 * Holds one withdrawal record: its time, amount and type as text, plus the name of the account it
 * went to. Only getters exist, so nothing here can change a value once it is set.
 */
package com.fenridex.qukanba.bean.user;

public class WithdarwApplyBean {

    private String time;
    private String amount;
    private String type;
    private Account account;

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public Account getAccount() {
        return account;
    }

    public static class Account {
        private String name;

        public String getName() {
            return name;
        }
    }
}
