/*
 * An award result holding a coin amount and an int left count, both read-only.
 */
package com.fenridex.qukanba.bean;

public class AwardBean {

    private int left;
    private int coin;

    public int getLeft() {
        return left;
    }

    public int getCoin() {
        return coin;
    }
}
