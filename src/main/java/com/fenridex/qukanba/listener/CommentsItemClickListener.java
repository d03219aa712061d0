/*
 * Callback contract for comment list items. Like clicks carry the tapped View, and first-level
 * likes pass no like count, unlike CommentDialogClickListener.
 */
package com.fenridex.qukanba.listener;

import android.view.View;

public interface CommentsItemClickListener {

    /**
     * 我发起的一级评论
     */
    void onLeven0_itemClick(int local, int replyCount, String content);

    /**
     * 我发起的二级级评论回复（一级评论下的回复）
     */
    void onLeven1_itemClick(int local, String content, int headLocal, int commentId, int replyCount);

    /**
     * 一级评论点赞
     */
    void onLeven0_zanClick(View v, int local, int zanStatus, int commentId);

    /**
     * 二级评论点赞
     */
    void onLeven1_zanClick(View v, int local, int headLocal, int zanStatus, int zanCount, int commentId);

    /**
     * 查看更多讨论
     */
    void onMoreComments(int clickCommentIdx, int commentId);


}
