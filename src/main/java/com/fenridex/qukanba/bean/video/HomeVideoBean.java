/*
 * Holds one video of the home feed: its id, cover, address, title, counts, like flag, share
 * details and first comments. Only the share, comment and like counts and the like flag have
 * setters, so those are the only values that can change after loading; the rest stay as they
 * arrived.
 */
package com.fenridex.qukanba.bean.video;

import java.util.List;

public class HomeVideoBean {

    private String id;
    private String cover_img;
    private String url;
    private String title;
    /**
     * The three counts are kept as text, so a caller that changes one must parse the string,
     * adjust the number and write it back with the setter.
     */
    private String shares;
    private String comments;
    private String zans;
    /**
     * Being a primitive int, it is 0 until something sets it.
     */
    private int is_zan;
    private ShareInfo share_info;
    /**
     * May be null if never filled; getComment_list returns this field itself, so every caller sees
     * and shares the same list.
     */
    private List<CommentItem> comment_list;

    public String getId() {
        return id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getShares() {
        return shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getZans() {
        return zans;
    }

    public void setZans(String zans) {
        this.zans = zans;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public List<CommentItem> getComment_list() {
        return comment_list;
    }

    /**
     * Title, link, description and picture link for sharing the video. All of them are read-only.
     */
    public static class ShareInfo {
        private String title;
        private String url;
        private String desc;
        private String image_url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage_url() {
            return image_url;
        }
    }

    public static class CommentItem {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
