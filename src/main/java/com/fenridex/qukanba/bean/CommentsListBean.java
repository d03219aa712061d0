/*
 * A top-level comment with author, text, time and like state, plus its replies as a list of
 * RepliesBean, whose entries have the same shape and a replies list of their own. Only is_zan,
 * zans and replies have setters here, so once an object is built, only its like state and reply
 * list can change.
 */
package com.fenridex.qukanba.bean;

import java.util.List;

public class CommentsListBean {

    private String id;
    private String user_id;
    private String nickname;
    private String content;
    private String avatar;
    /**
     * comments is a String, as is zans; these beans keep counts as text.
     */
    private String comments;
    private String created_at;
    private int is_zan;
    private String zans;
    /**
     * Null until it is set, since the field has no initial value, so check it before iterating.
     */
    private List<RepliesBean> replies;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComments() {
        return comments;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getZans() {
        return zans;
    }

    public void setZans(String zans) {
        this.zans = zans;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    /**
     * A reply in which every field has a setter, so a reply can be built field by field in code as
     * well as loaded.
     */
    public static class RepliesBean {
        private String id;
        private String user_id;
        private String nickname;
        private String content;
        private String avatar;
        private String created_at;
        /**
         * Same pairing as the outer class: an int like flag beside a String count.
         */
        private int is_zan;
        private String zans;
        private List<RepliesBean> replies;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public String getZans() {
            return zans;
        }

        public void setZans(String zans) {
            this.zans = zans;
        }

        public void setReplies(List<RepliesBean> replies) {
            this.replies = replies;
        }
    }
}
