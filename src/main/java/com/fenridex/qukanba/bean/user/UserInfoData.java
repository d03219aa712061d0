/*
 * A user's full profile reply in three parts: user_info with the profile, bind_info with one
 * String per linked account kind (wx, zfb, qq, wb), and wallet with coin totals. It is read-only
 * and separate from UserInfoBean, the login state that MyApplication holds, so loading it changes
 * nothing there by itself.
 */
package com.fenridex.qukanba.bean.user;

public class UserInfoData {

    private UserInfo user_info;
    private BindInfo bind_info;
    private Wallet wallet;

    public UserInfo getUser_info() {
        return user_info;
    }

    public BindInfo getBind_info() {
        return bind_info;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public static class UserInfo {
        private String id;
        private String avatar;
        private String nickname;
        private String city;
        private String birth;
        private String mobile;
        private String gender;
        private String signature;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCity() {
            return city;
        }

        public String getBirth() {
            return birth;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }
    }

    public static class BindInfo {
        /**
         * Each bind value is a String; what counts as a bound account is up to the data and is not
         * checked here.
         */
        private String wx;
        private String zfb;
        private String qq;
        private String wb;

        public String getWx() {
            return wx;
        }

        public String getZfb() {
            return zfb;
        }

        public String getQq() {
            return qq;
        }

        public String getWb() {
            return wb;
        }
    }

    public static class Wallet {
        private String coin;
        private String total_coin;
        /**
         * today_coin and ratio are ints while coin, total_coin and total_withdraw are Strings, so
         * arithmetic that mixes them needs the Strings parsed first.
         */
        private int today_coin;
        private int ratio;
        private String total_withdraw;

        public String getCoin() {
            return coin;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public int getToday_coin() {
            return today_coin;
        }

        public int getRatio() {
            return ratio;
        }

        public String getTotal_withdraw() {
            return total_withdraw;
        }
    }
}
