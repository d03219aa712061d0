/*
 * A read-only list of op_type options, each a key paired with its display name.
 */
package com.fenridex.qukanba.bean.user;

import java.util.List;

public class ErcenaryTypeBean {

    private List<OpTypeBean> op_type;

    public List<OpTypeBean> getOp_type() {
        return op_type;
    }

    public static class OpTypeBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
