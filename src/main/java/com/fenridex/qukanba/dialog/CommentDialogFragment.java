/*
 * A bottom-sheet dialog that shows a two-level comment list and passes every user action to a
 * CommentDialogClickListener. Comments arrive through setDate, which may be called before or after
 * the view exists: the list is always stored, and once the adapter exists it is rebuilt at once.
 * onViewCreated builds the adapter from whatever was stored. generateData turns top-level comments
 * and their replies into expandable MultiItemEntity rows, appending to the shared mAdapterData
 * list, so both callers clear that list first. setCommentDialogClickListener must be called before
 * the user interacts, because every handler calls the listener directly. setComments and setView
 * should also come first, since the header text and the dismiss behaviour read their values.
 */
package com.fenridex.qukanba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.CommentsBean;
import com.fenridex.qukanba.bean.CommentsBean1;
import com.fenridex.qukanba.bean.CommentsListBean;
import com.fenridex.qukanba.listener.CommentDialogClickListener;
import com.fenridex.qukanba.listener.CommentsItemClickListener;
import com.fenridex.qukanba.ui.adapter.CommentsAdapter;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 点击评论后弹出的对话框
 */
public class CommentDialogFragment extends BottomSheetDialogFragment {

    private EditText et_comment;
    private AnimationDrawable animationDrawable;
    private TextView tv_empty;
    private TextView tv_pinglun;
    private View mView;
    /**
     * Bundle key that newInstance uses to store the item count.
     */
    private static final String ARG_ITEM_COUNT = "item_count";

    int position;

    /**
     * The row list last returned by generateData; it is the same object as mAdapterData.
     */
    private List<MultiItemEntity> mList;

    /**
     * Backing list that generateData appends to and returns. The adapter receives this same list
     * object, so it is cleared before each rebuild; otherwise rows from the previous data would
     * stay and be duplicated.
     */
    private List<MultiItemEntity> mAdapterData = new ArrayList<>();

    public CommentsAdapter commentsAdapter;//适配器

    /**
     * Latest raw comments from setDate. It starts empty, so if no data arrived before
     * onViewCreated, the empty state is shown.
     */
    private List<CommentsListBean> commentsListBean = new ArrayList<>();

    /**
     * Replaced by a fresh bean for each top-level comment inside generateData; the initial
     * instance is overwritten on first use.
     */
    private CommentsBean lv0 = new CommentsBean();


    /**
     * Receives sends, replies, likes, the close tap and more-comments requests; it stays null
     * until setCommentDialogClickListener is called.
     */
    private CommentDialogClickListener commentDialogClickListener = null;

    public void setCommentDialogClickListener(CommentDialogClickListener commentDialogClickListener) {
        this.commentDialogClickListener = commentDialogClickListener;
  }

    /**
     * Count shown in the header as N条评论. It is read only when generateData builds a non-empty
     * list, so setComments must come before setDate for the new value to appear.
     */
    private int itemCounts = 0;

    /**
     * After dismissal the floating window is shown again, unless the host passed "search" or
     * "videoDetails" through setView, in which case it is hidden. myView defaults to "", which
     * takes the show branch.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!myView.equals("search") && !myView.equals("videoDetails")) {
            FloatWindow.get().show();
        } else {
            FloatWindow.get().hide();
        }
    }


    // new一个构造方法用于传递item数量
    public static CommentDialogFragment newInstance(int itemCount) {
        CommentDialogFragment fragment = new CommentDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        // Inflated with attachToRoot false because the sheet dialog attaches the view itself.
        mView = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // Fixes the sheet height at half the screen, with the integer division done first. For
        // example, a 1920px screen gives 1920/6 = 320, then 320*3 = 960.
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() / 6) * 3));

        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Replaces the default bottom-sheet dialog with a CommentBottomSheetDialog built on the
        // host activity.
        return new CommentBottomSheetDialog(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        tv_empty = view.findViewById(R.id.tv_empty);
        et_comment = view.findViewById(R.id.et_comment);
        // mView is the root returned by onCreateView, so it is the same view passed in here.
        tv_pinglun = mView.findViewById(R.id.tv_pinglun);
        // Only the keyboard's send action submits. The text goes to the listener unchecked, the
        // box is cleared and the keyboard is hidden. Any other action returns false so the default
        // handling runs.
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    commentDialogClickListener.subVideoComment(et_comment.getText().toString());
                    et_comment.setText("");
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Tapping ll_out only asks the listener to finish; this fragment does not dismiss itself
        // here.
        view.findViewById(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialogClickListener.Finish();
            }
        });

        // 设置RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // The adapter starts from whatever setDate stored before the view existed; later setDate
        // calls swap the rows in through setNewData instead of building a new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //清空之前保存的数据
        mAdapterData.clear();

        //数据源转成MultiItemEntity
        mList = generateData(commentsListBean);

        // 设置数据
        commentsAdapter = new CommentsAdapter(getContext(), mList);

        recyclerView.setAdapter(commentsAdapter);
        //展开全部条目
        commentsAdapter.expandAll();

        // Maps adapter callbacks onto listener calls. Likes go through leve0_leve1_zanClick, which
        // starts the like animation first. Replies open a DialogCommentView, and its submitted
        // text is forwarded along with the positions of the tapped comment.
        commentsAdapter.setCommentsItemClickListener(new CommentsItemClickListener() {
            @Override
            public void onLeven0_zanClick(View v, int commentId, int postion, int leve0Postion) {
                // The argument order shifts here. commentId fills both the comment slot and the
                // leve0Postion slot, leve0Postion lands in the leveId slot, and 0 is used for
                // leve2Postion. The listener's onLeven0_zanClick therefore receives (commentId,
                // postion, commentId, leve0Postion).
                leve0_leve1_zanClick(0, v, commentId, postion, commentId, leve0Postion, 0);
            }



            @Override
            public void onLeven0_itemClick(int leve0Postion, int leve_id, String nickname) {


                // The hint names the reply target: a nickname Tom gives 回复@Tom. On submit, the
                // text goes to the listener with the comment's position and id, and the main input
                // box is cleared as well.
                DialogCommentView dialogCommentView = new DialogCommentView(getActivity(), "回复@" + nickname) {
                    @Override
                    public void subContnet(String content) {
                        commentDialogClickListener.onLeven0_itemClick(leve0Postion, leve_id, content);
                        et_comment.setText("");
                    }
                };
                dialogCommentView.show();
            }

            @Override
            public void onLeven1_itemClick(int levenId, String name, int leve_id, int leve0Postion, int leve1Postion) {

                DialogCommentView dialogCommentView = new DialogCommentView(getActivity(), "回复@" + name) {
                    @Override
                    public void subContnet(String content) {
                        commentDialogClickListener.onLeven1_itemClick(levenId, content, leve_id, leve0Postion, leve1Postion);
                        et_comment.setText("");
                    }
                };
                dialogCommentView.show();
            }

            @Override
            public void onLeven1_zanClick(View v, int commentId, int postion, int leve0Postion, int leveId, int leve2Postion) {
                // Reply likes keep their order all the way through, reaching onLeven1_zanClick as
                // (commentId, postion, leve0Postion, leveId, leve2Postion).
                leve0_leve1_zanClick(1, v, commentId, postion, leve0Postion, leveId, leve2Postion);
            }



            @Override
            public void onMoreComments(int leve0Postion, int leveId) {
                // Only forwards the request; the list changes only when new data arrives through
                // setDate.
                commentDialogClickListener.onMoreComments(leve0Postion, leveId);
            }


        });
    }


    //点赞
    public void leve0_leve1_zanClick(int dialogType, View v, int commentId, int postion, int leve0Postion, int leveId, int leve2Postion) {

        // v is the tapped row. Its iv_fabulous image is switched to the comment_start_show
        // drawable, which must be an AnimationDrawable for the cast to succeed. The animation
        // starts before the listener is told, so it plays whatever the listener then does.
        ImageView iv_fabulous = v.findViewById(R.id.iv_fabulous);
        iv_fabulous.setImageResource(R.drawable.comment_start_show);
        animationDrawable = (AnimationDrawable) iv_fabulous.getDrawable();
        animationDrawable.start();

        // dialogType 0 means a top-level comment and any other value means a reply; only replies
        // forward leve2Postion.
        if (dialogType == 0) {
            commentDialogClickListener.onLeven0_zanClick(commentId, postion, leve0Postion, leveId);//根据返回的参数进行判断
        } else {
            commentDialogClickListener.onLeven1_zanClick(commentId, postion, leve0Postion, leveId, leve2Postion);
        }
    }


    /**
     * 评论条数
     */
    public void setComments(int itemCounts) {
        // The header is written only inside generateData, so a new value shows only after the next
        // setDate or view creation.
        this.itemCounts = itemCounts;
    }

    /**
     * Tag for the host screen, read only in onDismiss.
     */
    String myView = "";

    public void setView(String myView) {
        this.myView = myView;
    }


    //刷新页面
    public void setDate(List<CommentsListBean> commentsListBean) {
        // The list is stored first, so onViewCreated can pick it up if the view is not built yet.
        // When the adapter already exists, the rows are rebuilt immediately. A null list falls
        // through to the empty state in generateData.
        this.commentsListBean = commentsListBean;

        if (commentsAdapter != null) {
            //清空集合
            mAdapterData.clear();

            //数据源转成MultiItemEntity
            mList = generateData(this.commentsListBean);

            // setNewData receives the same mAdapterData object, cleared and refilled; expandAll
            // then opens every reply group.
            commentsAdapter.setNewData(mList);
            //展开全部条目
            commentsAdapter.expandAll();
        }
    }

    /**
     * 将评论列表转换为一级、二级评论条目
     */

    private List<MultiItemEntity> generateData(List<CommentsListBean> commentsListBean) {

        // Null or empty input adds no rows, so the list stays as the caller cleared it; the empty
        // text is shown with a header of 0条评论. The null checks on the views skip these UI updates
        // when this runs before onViewCreated has found them.
        if ((commentsListBean == null) || (commentsListBean.size() == 0)) {
            if (tv_empty != null && tv_pinglun != null) {
                tv_empty.setVisibility(View.VISIBLE);
                tv_pinglun.setText("0条评论");
            }
        } else {
            int lv0Count = commentsListBean.size();

            for (int postion = 0; postion < lv0Count; postion++) {
                // A fresh bean for each top-level comment; reusing one bean would make every row
                // share the same fields and replies.
                lv0 = new CommentsBean();

                String id = commentsListBean.get(postion).getId();
                // Stores the top-level index. Each reply later stores that same index through
                // setLeven_postion plus its own index through setLeve2Postion, so a reply row
                // carries both positions.
                lv0.setLeve1Postion(postion);
                lv0.setName(commentsListBean.get(postion).getNickname());
                lv0.setContent(commentsListBean.get(postion).getContent());
                lv0.setIs_zan(commentsListBean.get(postion).getIs_zan());
                lv0.setAvatar(commentsListBean.get(postion).getAvatar());
                lv0.setComments(commentsListBean.get(postion).getComments());
                lv0.setCreated_at(commentsListBean.get(postion).getCreated_at());
                lv0.setId(id);
                lv0.setZans(commentsListBean.get(postion).getZans());

                if (commentsListBean.get(postion).getReplies() != null && !commentsListBean.get(postion).getReplies().isEmpty()) {
                    int lv1Count = commentsListBean.get(postion).getReplies().size();

                    for (int postions = 0; postions < lv1Count; postions++) {
                        CommentsBean1 lv1 = new CommentsBean1();

                        // Flags only the last reply of each group. With 3 replies, indexes 0 and 1
                        // get false and index 2 gets true.
                        if ((postions + 1) == lv1Count) {
                            lv1.setLv1Count(true);
                        } else {
                            lv1.setLv1Count(false);
                        }
                        // Each reply stores its parent's id and its parent's comment count, not
                        // values of its own.
                        lv1.setLeven_id(id);
                        lv1.setLeve2Postion(postions);
                        lv1.setComments(commentsListBean.get(postion).getComments());
                        lv1.setLeven_postion(postion);
                        lv1.setName(commentsListBean.get(postion).getReplies().get(postions).getNickname());
                        lv1.setContent(commentsListBean.get(postion).getReplies().get(postions).getContent());
                        lv1.setAvatar(commentsListBean.get(postion).getReplies().get(postions).getAvatar());
                        lv1.setIs_zan(commentsListBean.get(postion).getReplies().get(postions).getIs_zan());
                        lv1.setCreated_at(commentsListBean.get(postion).getReplies().get(postions).getCreated_at());
                        lv1.setZans(commentsListBean.get(postion).getReplies().get(postions).getZans());
                        lv1.setId(commentsListBean.get(postion).getReplies().get(postions).getId());
                        // Replies become sub-items of their parent, so expandAll shows them
                        // beneath it.
                        lv0.addSubItem(lv1);
                    }
                }
                mAdapterData.add(lv0);
            }
            // The header shows itemCounts, not the list size. For example, 20 top-level comments
            // with itemCounts 35 shows 35条评论.
            if (tv_empty != null && tv_pinglun != null) {
                tv_empty.setVisibility(View.GONE);
                tv_pinglun.setText(itemCounts + "条评论");
            }


        }
        // Returns the shared field itself, not a copy, so the next clear() also empties any list a
        // caller kept.
        return mAdapterData;
    }


}
