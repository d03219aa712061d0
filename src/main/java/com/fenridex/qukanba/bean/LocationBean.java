/*
 * City list data: the hot cities by name, and the full list of names, each tagged with a char
 * value.
 */
package com.fenridex.qukanba.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LocationBean {

    private List<HotBean> hot;
    private List<ListBean> list;

    public List<HotBean> getHot() {
        return hot;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class HotBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ListBean {
        /**
         * Maps the JSON key char onto charX, since char is a Java keyword and cannot be used as a
         * field name.
         */
        @SerializedName("char")
        private String charX;
        private String name;

        public String getCharX() {
            return charX;
        }

        public String getName() {
            return name;
        }
    }
}
