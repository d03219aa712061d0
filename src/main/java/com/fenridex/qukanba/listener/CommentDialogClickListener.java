/*
 * Callback contract for a comment dialog: tapping a first-level comment or a reply (with position,
 * parent position, id and reply count), liking either level, posting a video comment, loading more
 * comments, and finishing.
 */
package com.fenridex.qukanba.listener;

public interface CommentDialogClickListener {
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
    void onLeven0_zanClick(int local, int zanStatus, int zanCount, int commentId);

    /**
     * 二级评论点赞
     */
    void onLeven1_zanClick(int local, int headLocal, int zanStatus, int zanCount, int commentId);

    void Finish();

    /**
     * 发表视频评论
     */
    void subVideoComment(String content);

    /**
     * 查看更多评论
     */
    void onMoreComments(int position, int ModuleUid);
}
