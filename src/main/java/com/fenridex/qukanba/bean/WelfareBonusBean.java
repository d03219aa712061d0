/*
 * A list of bonus records, each with an id, a creation time, type text, a coin value and a status.
 */
package com.fenridex.qukanba.bean;

import java.util.List;

public class WelfareBonusBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String created_at;
        private String type_text;
        /**
         * coin and status are Strings, so any numeric use needs parsing, and a non-numeric value
         * fails at that point rather than here.
         */
        private String coin;
        private String status;

        public String getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getType_text() {
            return type_text;
        }

        public String getCoin() {
            return coin;
        }

        public String getStatus() {
            return status;
        }
    }
}
