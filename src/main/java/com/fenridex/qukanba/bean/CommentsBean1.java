/*
 * A reply row for the comment list adapter; getItemType always returns TYPE_LEVEL_1, the sub-item
 * type under a CommentsBean. Besides the text, author and like fields, it carries position and id
 * fields (leven_id, leven_postion, leve2Postion) and a lv1Count flag, all set by the code that
 * builds the list. This class does not derive or check any of them.
 */
package com.fenridex.qukanba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenridex.qukanba.ui.adapter.CommentsAdapter;

/**
 * A reply row of the comment sheet.
 */
public class CommentsBean1 implements MultiItemEntity {

    private boolean lv1Count;
    private String leven_id;
    /**
     * A position value stored as given; like leve1Postion in CommentsBean, nothing here updates it
     * when rows move.
     */
    private int leve2Postion;
    private String comments;
    private int leven_postion;
    private String name;
    private String content;
    private String avatar;
    /**
     * Same types as the matching fields of CommentsBean: an int like flag and a String count.
     */
    private int is_zan;
    private String created_at;
    private String zans;
    /**
     * The id is kept as a String, like every id in the comment beans.
     */
    private String id;

    @Override
    public int getItemType() {
        return CommentsAdapter.TYPE_LEVEL_1;
    }

    public boolean isLv1Count() {
        return lv1Count;
    }

    public void setLv1Count(boolean lv1Count) {
        this.lv1Count = lv1Count;
    }

    public String getLeven_id() {
        return leven_id;
    }

    public void setLeven_id(String leven_id) {
        this.leven_id = leven_id;
    }

    public int getLeve2Postion() {
        return leve2Postion;
    }

    public void setLeve2Postion(int leve2Postion) {
        this.leve2Postion = leve2Postion;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getLeven_postion() {
        return leven_postion;
    }

    public void setLeven_postion(int leven_postion) {
        this.leven_postion = leven_postion;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getZans() {
        return zans;
    }

    public void setZans(String zans) {
        this.zans = zans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
