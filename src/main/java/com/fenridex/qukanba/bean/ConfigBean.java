/*
 * A config result: an int ratio and, under type, one entry each for wx and zfb, each with a bind
 * field and a list of integers.
 */
package com.fenridex.qukanba.bean;

import java.util.List;

public class ConfigBean {

    private int ratio;
    private TypeBean type;

    public int getRatio() {
        return ratio;
    }

    public TypeBean getType() {
        return type;
    }

    public static class TypeBean {
        private WxBean wx;
        private ZfbBean zfb;

        public WxBean getWx() {
            return wx;
        }

        public ZfbBean getZfb() {
            return zfb;
        }
    }

    public static class WxBean {
        private String bind_wx;
        /**
         * Null when it is not filled, as no field in these classes has an initial value.
         */
        private List<Integer> list;

        public String getBind_wx() {
            return bind_wx;
        }

        public List<Integer> getList() {
            return list;
        }
    }

    public static class ZfbBean {
        private String bind_zfb;
        private List<Integer> list;

        public String getBind_zfb() {
            return bind_zfb;
        }

        public List<Integer> getList() {
            return list;
        }
    }
}
