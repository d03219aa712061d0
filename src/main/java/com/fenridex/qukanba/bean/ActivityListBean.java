/*
 * One read-only entry of an activity list: a title, a numeric show_type, and type and action
 * strings.
 */
package com.fenridex.qukanba.bean;

public class ActivityListBean {

    private String title;
    private int show_type;
    private String type;
    private String action;

    public String getTitle() {
        return title;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
