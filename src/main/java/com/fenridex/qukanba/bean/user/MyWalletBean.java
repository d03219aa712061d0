/*
 * One read-only wallet record: type, coin, name, op_type_desc, creation time, amount and status.
 * All are Strings, so coin and amount need parsing before any arithmetic.
 */
package com.fenridex.qukanba.bean.user;

public class MyWalletBean {

    private String type;
    private String coin;
    private String name;
    private String op_type_desc;
    private String created_at;
    private String amount;
    private String status;

    public String getType() {
        return type;
    }

    public String getCoin() {
        return coin;
    }

    public String getName() {
        return name;
    }

    public String getOp_type_desc() {
        return op_type_desc;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
