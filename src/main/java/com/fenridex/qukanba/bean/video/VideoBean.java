/*
 * Holds one title that can be set and read.
 */
package com.fenridex.qukanba.bean.video;

public class VideoBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
