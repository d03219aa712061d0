/*
 * Shows a two-level comment thread in one RecyclerView. Top-level comments (CommentsBean) and
 * their replies (CommentsBean1) sit in one flat list, and each item's type code picks the layout
 * registered in the constructor. convert fills the name, content, praise count, avatar and praise
 * icon of each row. Taps on a row, its praise area and the reply-expand link go to the
 * CommentsItemClickListener with the comment ids and positions, so the host can change the data
 * and refresh. That listener must be set before the user can tap a row.
 */
package com.fenridex.qukanba.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.CommentsBean;
import com.fenridex.qukanba.bean.CommentsBean1;
import com.fenridex.qukanba.listener.CommentsItemClickListener;
import com.fenridex.qukanba.view.CircleImageView;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Context that Glide uses to load the avatars.
     */
    private Context context;
    private CommentsItemClickListener commentsItemClickListener = null; //点击监听器
    /**
     * Overwritten with the parsed reply count each time a top-level row is bound, so it holds the
     * value of the last such row drawn.
     */
    private int commentNum; //评论条数

    /**
     * Each item must return TYPE_LEVEL_0 or TYPE_LEVEL_1 from getItemType, because the library
     * picks the row layout by that code.
     */
    public CommentsAdapter(Context context, List<MultiItemEntity> data) {

        super(data);
        this.context = context;
        addItemType(CommentsAdapter.TYPE_LEVEL_0, R.layout.item_comments);
        addItemType(CommentsAdapter.TYPE_LEVEL_1, R.layout.item_comments_two);
    }

    /**
     * convert casts the item by these codes: 0 must be a CommentsBean and 1 a CommentsBean1, or
     * the cast throws ClassCastException.
     */
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public void setCommentsItemClickListener(CommentsItemClickListener commentsItemClickListener) {
        this.commentsItemClickListener = commentsItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Avatars are cropped to fill the view, and the default head image shows while loading, on
        // a load error and when the URL is null.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .placeholder(R.mipmap.ic_head_no)//占位图
                .error(R.mipmap.ic_head_no)//错误图片
                .fallback(R.mipmap.ic_head_no);//设置当请求到的url为null时显示的图片
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                //第一级
                CommentsBean lv0 = (CommentsBean) item;
                // parseInt throws NumberFormatException when the comment count is empty or not a
                // number.
                commentNum = Integer.parseInt(lv0.getComments());
                helper.setText(R.id.tv_name, lv0.getName());
                helper.setText(R.id.tv_content, lv0.getContent());
                helper.setText(R.id.tv_zanNum, lv0.getZans());
                helper.setText(R.id.tv_lv0time, lv0.getCreated_at());
                CircleImageView ivHead = helper.getView(R.id.iv_head);
                LinearLayout llZan = helper.getView(R.id.ll_zan);

                Glide.with(context).load(lv0.getAvatar())
                        .apply(requestOptions)
                        .into(ivHead);
                // An is_zan of 0 shows the outline praise icon, and any other value shows the
                // filled one.
                if (lv0.getIs_zan() == 0) {
                    helper.setImageResource(R.id.iv_fabulous, R.mipmap.ic_com_like_nor);
                } else {
                    helper.setImageResource(R.id.iv_fabulous, R.mipmap.ic_com_like);
                }
                //点击item事件监听
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentsItemClickListener.onLeven0_itemClick(lv0.getLeve1Postion(), Integer.valueOf(lv0.getId()), lv0.getName());
                    }
                });

                llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current is_zan goes to the host so it can toggle it. The icon here
                        // only changes when the row is bound again, so the host must update the
                        // bean and refresh.
                        commentsItemClickListener.onLeven0_zanClick(v, Integer.valueOf(lv0.getId()), lv0.getIs_zan(), lv0.getLeve1Postion());

                    }
                });
                break;

            case TYPE_LEVEL_1:
                //第二级
                CommentsBean1 lv1 = (CommentsBean1) item;
                helper.setText(R.id.tv_name, lv1.getName());
                // The reply text and its creation time are joined into one HTML string, with the
                // time three spaces later in small gray text.
                helper.setText(R.id.tv_content, Html.fromHtml(lv1.getContent() + "<font color='#6A6B6B'><small>"
                        + "   " + lv1.getCreated_at() + "</small></font>"));
                helper.setText(R.id.tv_zanNum, lv1.getZans());
                CircleImageView ivHead1 = helper.getView(R.id.iv_head);
                LinearLayout llZan1 = helper.getView(R.id.ll_zan);

                Glide.with(context).load(lv1.getAvatar())
                        .apply(requestOptions)
                        .into(ivHead1);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reply tap passes the reply id, the author name, the parent comment id
                        // (Leven_id, parsed), the parent's position and this reply's index under
                        // it.
                        commentsItemClickListener.onLeven1_itemClick(Integer.valueOf(lv1.getId()), lv1.getName(), Integer.valueOf(lv1.getLeven_id()),
                                lv1.getLeven_postion(), lv1.getLeve2Postion());
                    }
                });

                llZan1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentsItemClickListener.onLeven1_zanClick(v, Integer.valueOf(lv1.getId()), lv1.getIs_zan(),
                                Integer.valueOf(lv1.getLeven_id()), lv1.getLeven_postion(), lv1.getLeve2Postion());
                    }
                });

                // The label text is set on every bind, even when the checks below then hide it.
                helper.setText(R.id.tv_more, "展开" + lv1.getComments() + "条回复");
                // The expand link shows only on a counted reply whose parent has more than one
                // reply, and only when the reply is not the last. For a count of 3, indexes 0 and
                // 1 show it and index 2 (2 + 1 == 3) hides it. The isEmpty test keeps an empty
                // count from reaching Integer.valueOf.
                if (lv1.isLv1Count()) {
                    if (!lv1.getComments().isEmpty() && Integer.valueOf(lv1.getComments()) > 1) {
                        if (lv1.getLeve2Postion() + 1 == Integer.valueOf(lv1.getComments())) {
                            helper.setVisible(R.id.tv_more, false);
                        } else {
                            helper.setVisible(R.id.tv_more, true);
                        }
                    } else {
                        helper.setVisible(R.id.tv_more, false);
                    }
                } else {
                    helper.setVisible(R.id.tv_more, false);
                }
                TextView tv_more = helper.getView(R.id.tv_more);
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the parent comment id and the parent's position so the host can
                        // load further replies under it.
                        commentsItemClickListener.onMoreComments(Integer.valueOf(lv1.getLeven_id()), lv1.getLeven_postion());
                    }
                });

                if (lv1.getIs_zan() == 0) {
                    helper.setImageResource(R.id.iv_fabulous, R.mipmap.ic_com_like_nor);
                } else {
                    helper.setImageResource(R.id.iv_fabulous, R.mipmap.ic_com_like);
                }
                break;
        }
    }
}
