/*
 * A read-only message entry with id, title, content, creation time and read_time, all kept as
 * Strings, the times included, so any date handling is left to the caller.
 */
package com.fenridex.qukanba.bean;

public class MessageBean {

    private String id;
    private String title;
    private String content;
    private String created_at;
    private String read_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getRead_time() {
        return read_time;
    }
}
