/*
 * A read-only id and name pair for a report choice list.
 */
package com.fenridex.qukanba.bean;

public class ReportListBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
