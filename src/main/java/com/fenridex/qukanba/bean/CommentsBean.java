/*
 * A top-level comment row for the comment list adapter. getItemType always returns TYPE_LEVEL_0,
 * and the AbstractExpandableItem base holds the row's CommentsBean1 replies as sub-items, so the
 * adapter can expand and collapse them under this row. Every field is set through a plain setter
 * with no checks.
 */
package com.fenridex.qukanba.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenridex.qukanba.ui.adapter.CommentsAdapter;

/**
 * A top-level comment row of the comment sheet, with its replies under it.
 */
public class CommentsBean extends AbstractExpandableItem<CommentsBean1> implements MultiItemEntity {

    /**
     * Position of this row in the adapter's list, stored by the caller; nothing in this class
     * keeps it current after rows are inserted or removed.
     */
    private int leve1Postion;
    private String name;
    private String content;
    /**
     * is_zan is an int flag while zans holds the count as a String, so changing the count means
     * parsing it and formatting it again.
     */
    private int is_zan;
    private String avatar;
    private String comments;
    private String created_at;
    private String id;
    private String zans;

    @Override
    public int getItemType() {
        return CommentsAdapter.TYPE_LEVEL_0;
    }

    public int getLeve1Postion() {
        return leve1Postion;
    }

    public void setLeve1Postion(int leve1Postion) {
        this.leve1Postion = leve1Postion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZans() {
        return zans;
    }

    public void setZans(String zans) {
        this.zans = zans;
    }
}
