/*
 * Runs a vertically paged video feed in which a single IjkVideoView is moved into whichever page
 * is selected and plays that page's video, while a TikTokController overlay shows its title, like
 * state and like, comment and share counts. getNetDate appends feed batches to mVideoList, and
 * page selection sets mCurrentPosition, which the praise, share, report and comment-dialog
 * handlers read to find the current video. Comments for the playing video are held in
 * commentsListBeans: getCommentsList loads them, each successful post or like request patches them
 * locally, and the patched list is pushed back into the one reused CommentDialogFragment. Many
 * requests put their parameters into MyApplication.myApplication.stringMap and clear it in both
 * result callbacks. Lifecycle and visibility callbacks pause, resume or release the player, show
 * or hide the global float window by login state, and may start the repeating award countdown.
 */
package com.fenridex.qukanba.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseFragment;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.AwardBean;
import com.fenridex.qukanba.bean.CommentsListBean;
import com.fenridex.qukanba.bean.HttpResultData;
import com.fenridex.qukanba.bean.video.HomeVideoBean;
import com.fenridex.qukanba.dialog.CommentDialogFragment;
import com.fenridex.qukanba.dialog.DialogRedPocketView;
import com.fenridex.qukanba.dialog.ShareDialog;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.listener.CommentDialogClickListener;
import com.fenridex.qukanba.listener.MyClickListener;
import com.fenridex.qukanba.listener.OnViewPagerListener;
import com.fenridex.qukanba.ui.activity.home.ReportActivity;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.ui.adapter.video.TikTokAdapter;
import com.fenridex.qukanba.utils.ImageCompressUtils;
import com.fenridex.qukanba.utils.SPUtils;
import com.fenridex.qukanba.utils.Util;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.fenridex.qukanba.view.circleView.BaseCountDownCircleProgressView;
import com.fenridex.qukanba.widget.TikTokController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yhao.floatwindow.FloatWindow;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/*
 *
 * 推荐页面
 *
 * */
public class RecommendedFragment extends BaseFragment implements WbShareCallback {

    /**
     * Bound by ButterKnife; the feed code works through mRecyclerView, which initBindInject looks
     * up with the same id.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.contentWrap)
    LinearLayout contentWrap;
    /**
     * Its click handler reruns getNetDate without clearing mVideoList, so a successful retry
     * appends to whatever was already loaded.
     */
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown in place of the list when a feed request fails or returns an empty or null batch.
     */
    @BindView(R.id.view_net_error)
    View view_net_error;

    //圆形进度条 动画时长
    private int TIME_DOWN;

    private static final String TAG = "TikTokActivity";
    private TikTokAdapter tikTokAdapter;
    /**
     * The only player in the feed; startPlay detaches it from the previous page's container and
     * adds it to the current one, so one video plays at a time.
     */
    private IjkVideoView mIjkVideoView;
    private TikTokController mTikTokController;
    /**
     * Feed in display order; pager positions index into it. It grows on each successful getNetDate
     * and is emptied only by pull-to-refresh or by the reassignment in initBindInject.
     */
    private List<HomeVideoBean> mVideoList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    WbShareHandler shareHandler = null;
    private Tencent mTencent;
    private String platform;

    /**
     * Created once in initCommentDialog and reused for every video; its contents are replaced
     * through setDate and setComments instead of making a new dialog.
     */
    private CommentDialogFragment dialogFragment;
    /**
     * Top-level comments of the current video, null until the first getCommentsList or
     * subComment_Video success. The dialog's level-0 positions index into it, and level-1
     * positions index into an entry's replies list.
     */
    private List<CommentsListBean> commentsListBeans;
    private int comment_id = 0;
    /**
     * Index of the playing page. onPageSelected sets it and refresh resets it to 0; praise, share
     * and report read it when they run or complete, not when they are started.
     */
    private int mCurrentPosition = 0;
    /**
     * Comment count of the current video: cover sets it from the bean, and each successful post
     * increments it and copies it back to the bean and the label.
     */
    private int mComments = 0;
    /**
     * Share count of the current video, set in cover and incremented by each successful shareSuc.
     */
    private int sharesNum = 0;
    /**
     * These four share fields are copied from the playing video's share_info in startPlay, and
     * every share method reads them instead of mVideoList.
     */
    private String shearTitle;
    private String shearUrl;
    private String shearDesc;
    private String shearImageUrl;
    private LocalBroadcastManager broadcastManager;
    /**
     * Scratch list of comment texts for the rolling comment view, rebuilt by getCommentsList and
     * subComment_Video.
     */
    List<String> list = new ArrayList<>();
    /**
     * Double-tap gate: cover resets it to 0 for each page, and the first double tap sets it to 1,
     * so repeated double taps on one page send at most one praise request.
     */
    int doubleC = 0;
    /**
     * One-entry placeholder shown in the rolling comment view when a video has no comments; init
     * fills it.
     */
    List<String> listNo = new ArrayList<>();
    public static RecommendedFragment recommendedFragment;
    private BroadcastReceiver mItemViewListClickReceiver;
    private ShareDialog shareDialog;
    /**
     * Side length in pixels of the square thumbnails for WeChat and Weibo shares; images are
     * scaled to 120 by 120 without keeping their aspect ratio.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * Exposes the shared player so outside code can pause or resume feed playback.
     */
    public IjkVideoView getmIjkVideoView() {
        return mIjkVideoView;
    }

    /**
     * Adds the single placeholder entry to listNo; the loop body runs exactly once.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        for (int i = 0; i < 1; i++) {
            listNo.add("暂无评论，快去评论吧！");
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommended;
    }

    /**
     * Runs once views are bound. tikTokAdapter, mTikTokController and dialogFragment are created
     * before the first getNetDate, so the feed callback and pager listener find them ready. After
     * the feed is wired, it may show the first-launch red packet dialog.
     */
    @Override
    public void initBindInject(Object inject, View targetView) {
        //绑定广播
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Only local broadcasts with this action reach the receiver, and of those only ones
        // carrying a Search extra of "search" bring the float window back.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.qukanba");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                if (intent.hasExtra("Search")) {
                    if (intent.getStringExtra("Search").equals("search")) {
                        FloatWindow.get().show();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        // A WbShareHandler is created only when none exists, so rebinding keeps the existing
        // handler; registerApp is still called on every bind.
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(getActivity());
        }
        shareHandler.registerApp();
        recommendedFragment = this;//作为静态保存下来以供获取实例直接刷新列表
        // Starts every bind with an empty feed, even if the fragment object previously held
        // videos.
        this.mVideoList = new ArrayList<>();
        // Kept for shareQQ, which sends QQ and QZone shares through this instance.
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getActivity().getApplicationContext());
        mRecyclerView = targetView.findViewById(R.id.rv);
        initCommentDialog();
        initVideoAdapter();//初始化RecyclerView的适配器及事件
        getNetDate();//网络新数据
        initShareDialog();//分享
        // Pull-to-refresh reloads the feed from the top; further pages come from onPageSelected's
        // halfway check instead of the load-more gesture.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more gesture only switches itself off and requests nothing.
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onRefresh(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                // Position, list and adapter are cleared before the request so the new batch is
                // not appended after stale videos and no page shows an item that is gone.
                mCurrentPosition = 0;
                mVideoList.clear();
                tikTokAdapter.notifyDataSetChanged();
                getNetDate();
            }
        });

        //红包dialog
        String redpackage = MyApplication.getInstance().getUserInfo().getRedpackage();
        // The first-launch flag is saved before the dialog appears, so the red packet dialog shows
        // at most once while the flag is stored. It shows when redpackage is anything other than
        // "0", including null.
        if (!"true".equals(SPUtils.loadString(mContext, "isFirstIn", "USER_INFO"))) {
            SPUtils.saveString(mContext, "isFirstIn", "true", "USER_INFO");
            if (!"0".equals(redpackage)) {
                DialogRedPocketView dialogRedPocketView = new DialogRedPocketView(getActivity()) {
                    @Override
                    public void subContnet() {
                        // Logged-out users are sent to LoginActivity; for a logged-in user this
                        // handler does nothing further.
                        if (!MyApplication.getInstance().getLoginOK()) {
                            // 如果未登录，跳转到登陆页面
                            RecommendedFragment.this.startActivity(new Intent(RecommendedFragment.this.mContext, LoginActivity.class));
                            return;
                        }

                    }
                };
                dialogRedPocketView.show();
            }
        }
        //重新获取网络数据
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNetDate();
            }
        });
    }

    //分享
    private void initShareDialog() {
        // Maps the dialog's key to the platform name sent by shareSuc, for example "wechatMoments"
        // becomes "timeline" and "QZone" becomes "qzone". The field is set before each share call
        // because shareUrlToWx and shareToWeibo call shareSuc at once.
        shareDialog = new ShareDialog(getActivity()) {
            @Override
            public void showShare(String platform) {
                if (platform.equals("wechat") || platform.equals("wechatMoments")) {
                    if (platform.equals("wechat")) {
                        RecommendedFragment.this.platform = "weixin";
                    } else {
                        RecommendedFragment.this.platform = "timeline";
                    }
                    shareUrlToWx(platform);
                } else if (platform.equals("QQ") || platform.equals("QZone")) {
                    if (platform.equals("QQ")) {
                        RecommendedFragment.this.platform = "qq";
                    } else {
                        RecommendedFragment.this.platform = "qzone";
                    }
                    shareQQ(platform);
                } else if (platform.equals("weibo")) {
                    RecommendedFragment.this.platform = "weibo";
                    shareToWeibo();
                } else if (platform.equals("report")) {
                    // Reports the current video, the one at mCurrentPosition, passing its id as a
                    // string extra.
                    Intent intent = new Intent(RecommendedFragment.this.getActivity(), ReportActivity.class);
                    intent.putExtra("video_id", mVideoList.get(mCurrentPosition).getId());
                    RecommendedFragment.this.startActivity(intent);
                }
            }
        };
        // Re-shows the float window that the share button hides when it opens this dialog.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //启用全局的悬浮窗
                FloatWindow.get().show();
            }
        });
    }

    /**
     * Builds the comment dialog with the comment count as it stands at init, normally 0; later
     * counts reach it through setComments. Every callback uses mCurrentPosition at the moment of
     * the event.
     */
    private void initCommentDialog() {
        dialogFragment = CommentDialogFragment.newInstance(mComments);
        dialogFragment.setCommentDialogClickListener(new CommentDialogClickListener() {
            @Override
            public void Finish() {
                // Closing the dialog also restores the float window hidden when it was opened.
                dialogFragment.dismiss();
                FloatWindow.get().show();
            }

            @Override
            public void subVideoComment(String content) {//评论视频
                subComment_Video(mCurrentPosition, content);
            }

            @Override
            public void onLeven0_itemClick(int parent_id, int commentId, String content) {//评论评论
                subLeve0Comment(mCurrentPosition, parent_id, content, commentId);
            }

            @Override
            public void onLeven0_zanClick(int commentId, int mIs_zan, int parent_id, int position) {//一级点赞
                // Type 0 marks a top-level comment, so only the level-0 position is used and the
                // reply index is passed as 0.
                onZanClick(0, commentId, mIs_zan, parent_id, position, 0);
            }

            @Override
            public void onLeven1_itemClick(int commentId, String content, int parent_id, int level0_position, int level1_position) {//评论回复
                subLeve1Comment(mCurrentPosition, content, commentId, parent_id, level0_position, level1_position);
            }

            @Override
            public void onLeven1_zanClick(int commentId, int mIs_zan, int parent_id, int level0_position, int level1_position) {//二级点赞
                // Type 1 marks a reply, addressed by its top-level index and its index inside that
                // comment's replies.
                onZanClick(1, commentId, mIs_zan, parent_id, level0_position, level1_position);
            }

            @Override
            public void onMoreComments(int commentId, int level0_position) {
                // The video id is stored as a string and parsed here; a non-numeric id throws
                // NumberFormatException before any request starts.
                getMoreCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()), commentId, level0_position);
            }
        });
    }

    /**
     * Fetches the full reply list of one top-level comment and turns each returned
     * CommentsListBean into a RepliesBean. Nested replies of the returned items are not copied.
     */
    private void getMoreCommentsList(int vid, int comment_id, final int level0_position) {
        // The video and comment ids sit in the shared stringMap while the request runs; both
        // callbacks clear the whole map.
        MyApplication.myApplication.stringMap.put("video_id", vid + "");
        MyApplication.myApplication.stringMap.put("comment_id", comment_id + "");
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getComments(vid, comment_id), new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
            @Override
            public void _onNext(List<CommentsListBean> list) {
                MyApplication.myApplication.stringMap.clear();
                List<CommentsListBean.RepliesBean> repliesBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                    repliesBean.setAvatar(list.get(i).getAvatar());
                    repliesBean.setContent(list.get(i).getContent());
                    repliesBean.setId(list.get(i).getId());
                    repliesBean.setCreated_at(list.get(i).getCreated_at());
                    repliesBean.setIs_zan(list.get(i).getIs_zan());
                    repliesBean.setNickname(list.get(i).getNickname());
                    repliesBean.setUser_id(list.get(i).getUser_id());
                    repliesBean.setZans(list.get(i).getZans());
                    repliesBeans.add(repliesBean);
                }
                // Replaces that comment's replies instead of merging, so replies shown before are
                // swapped for the fetched set; the dialog is then re-rendered.
                commentsListBeans.get(level0_position).setReplies(repliesBeans);
                dialogFragment.setDate(commentsListBeans);
                dialogFragment.setComments(mComments);
            }

            @Override
            public void _onError(int code) {
                MyApplication.myApplication.stringMap.clear();
            }
        });
    }

    /**
     * Posts a reply to a reply. On success it raises the count in the dialog, the feed bean and
     * the overlay label, then inserts the new reply directly after the one answered.
     */
    private void subLeve1Comment(int position1, String content, int commentId, int parent_id, int level0_position, int level1_position) {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position1).getId()), commentId, content), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onNext(CommentsListBean bean) {
                mComments++;
                dialogFragment.setComments(mComments);
                mVideoList.get(position1).setComments(String.valueOf(mComments));
                mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));

                CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                // Content comes from the user's input rather than the response; the other fields
                // come from the server bean.
                repliesBean.setReplies(bean.getReplies());
                repliesBean.setAvatar(bean.getAvatar());
                repliesBean.setContent(content);
                repliesBean.setCreated_at(bean.getCreated_at());
                repliesBean.setNickname(bean.getNickname());
                repliesBean.setUser_id(bean.getUser_id());
                repliesBean.setZans(bean.getZans());
                repliesBean.setIs_zan(bean.getIs_zan());
                repliesBean.setId(bean.getId());
                // Inserting at level1_position + 1 places the reply just below its target:
                // answering the reply at index 1 puts the new one at index 2. This needs a
                // non-null replies list and an index no greater than its size.
                commentsListBeans.get(level0_position).getReplies().add(level1_position+1, repliesBean);
                dialogFragment.setDate(commentsListBeans);
            }

            @Override
            public void _onError(int code) {
            }
        });
    }

    //点赞和取消赞

    public void onZanClick(int type, int commentId, int mIs_zan, int parent_id, int level0_position, int level1_position) {//点赞
        if (mIs_zan == 0) {//未赞
            getCommentsZan(type, commentId, parent_id, level0_position, level1_position);
        } else {
            getCommentsZanCancel(type, commentId, parent_id, level0_position, level1_position);
        }
    }

    /**
     * Posts a reply to a top-level comment. On success it updates the counts like subLeve1Comment
     * does, but puts the new reply at index 0, so it shows first under its parent.
     */
    private void subLeve0Comment(int position1, int level0_position, String content, int commentId) {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position1).getId()), commentId, content), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onNext(CommentsListBean bean) {
                mComments++;
                dialogFragment.setComments(mComments);
                mVideoList.get(position1).setComments(String.valueOf(mComments));
                mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));

                CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                repliesBean.setReplies(bean.getReplies());
                repliesBean.setAvatar(bean.getAvatar());
                repliesBean.setContent(content);
                repliesBean.setCreated_at(bean.getCreated_at());
                repliesBean.setNickname(bean.getNickname());
                repliesBean.setUser_id(bean.getUser_id());
                repliesBean.setZans(bean.getZans());
                repliesBean.setIs_zan(bean.getIs_zan());
                repliesBean.setId(bean.getId());
                commentsListBeans.get(level0_position).getReplies().add(0, repliesBean);
                dialogFragment.setDate(commentsListBeans);
            }

            @Override
            public void _onError(int code) {
            }
        });
    }

    /**
     * Server-confirmed unlike of a comment: the stored like count is parsed from its string,
     * lowered by one and stored back with is_zan 0. For example, "5" becomes "4". A non-numeric
     * count throws in the callback.
     */
    private void getCommentsZanCancel(int type, int comment_id, int parent_id, final int level0_position, final int level2_position) {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getCommentZanCancel(comment_id), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onNext(Object o) {
                if (type == 0) {
                    int ss = Integer.valueOf(commentsListBeans.get(level0_position).getZans()) - 1;
                    commentsListBeans.get(level0_position).setZans(String.valueOf(ss));
                    commentsListBeans.get(level0_position).setIs_zan(0);
                    dialogFragment.setDate(commentsListBeans);
                } else {
                    int ss = Integer.valueOf(commentsListBeans.get(level0_position).getReplies().get(level2_position).getZans()) - 1;
                    commentsListBeans.get(level0_position).getReplies().get(level2_position).setZans(String.valueOf(ss));
                    commentsListBeans.get(level0_position).getReplies().get(level2_position).setIs_zan(0);
                    dialogFragment.setDate(commentsListBeans);
                }
            }

            @Override
            public void _onError(int code) {
            }
        });
    }

    /*
     *
     * 初始化recyclerview 是app主页面 最复杂的页面
     *
     * */
    private void initVideoAdapter() {
        // Creates the one player and its controller, sets up the pager and adapter, and connects
        // the overlay buttons; no playback starts until the pager reports its first layout.
        mIjkVideoView = new IjkVideoView(Objects.requireNonNull(getActivity()));
        // 播放结束后是否循环
        mIjkVideoView.setLooping(false);

        // 设置视频背景底色
        mIjkVideoView.setBackgroundColor(getResources().getColor(R.color.c141420));

        mTikTokController = new TikTokController(Objects.requireNonNull(getActivity()));

        // The controller's relative layout is hidden from the start.
        mTikTokController.relativeLayout().setVisibility(View.GONE);

        // 设置视频控制器
        mIjkVideoView.setVideoController(mTikTokController);
        mIjkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Restart is done by releasing and starting the player again, with mute set again
                // afterwards from AppConfig.voiceState. setStartPtogress is set false here, while
                // page changes set it true.
                if (playState == 5) {//播放完后重新开始
                    MyApplication.getInstance().setStartPtogress(false);
                    mIjkVideoView.release();//释放
                    mIjkVideoView.start();
                    mIjkVideoView.setMute(!AppConfig.voiceState);
                }
            }
        });

        // The adapter starts with no data; getNetDate later hands it mVideoList through
        // setNewData.
        tikTokAdapter = new TikTokAdapter(R.layout.item_tik_tok, null);
        // The layout manager pages the list vertically, and its listener below drives all
        // playback.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(viewPagerLayoutManager);
        mRecyclerView.setAdapter(tikTokAdapter);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays mCurrentPosition, normally 0, once the first page has been laid out.
                MyApplication.getInstance().setStartPtogress(true);
                //自动播放第一条
                startPlay(mCurrentPosition);
                cover(mCurrentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving is the one playing, so releases
                // of other pages leave playback alone.
                if (mCurrentPosition == position) {
                    mIjkVideoView.release();//释放
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                MyApplication.getInstance().setStartPtogress(true);
                // Prefetch trigger uses integer division: with 10 videos, reaching index 4 loads
                // more; with 9, index 3. Only an exact match fires, and after the list grows the
                // next trigger moves further down, for example to index 9 at 20 videos.
                if (position + 1 == mVideoList.size() / 2) {
                    getNetDate();
                }
                mCurrentPosition = position;
                startPlay(mCurrentPosition);
                cover(mCurrentPosition);
            }

        });
        mTikTokController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Comment, share and like buttons all send logged-out users to LoginActivity first.
        mTikTokController.setOnClick2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pinglun:
                        if (!MyApplication.getInstance().getLoginOK()) {
                            // 如果未登录，跳转到登陆页面
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // The float window is hidden while the dialog is open; the dialog's Finish
                        // callback shows it again.
                        dialogFragment.show(getFragmentManager(), "dialog");//评论
                        FloatWindow.get().hide();//隐藏
                        break;

                    case R.id.tv_share:
                        if (!MyApplication.getInstance().getLoginOK()) {
                            // 如果未登录，跳转到登陆页面
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        shareDialog.show();
                        FloatWindow.get().hide();
                        break;

                    case R.id.likeView:
                        if (!MyApplication.getInstance().getLoginOK()) {
                            // 如果未登录，跳转到登陆页面
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // The choice is made from the checked state before the toggle. The toggle
                        // happens right away whatever the request result, while the count changes
                        // only on success.
                        if (!mTikTokController.getLikeView().isChecked()) {
                            getPraise();
                        } else {
                            getPraiseCancel();
                        }
                        mTikTokController.getLikeView().toggle();//用于切换checked方法的状态。
                        break;
                }
            }
        });
    }

    /**
     * Loads the top-level comments of one video, hands them to the dialog with the current count,
     * and feeds their texts to the rolling comment view, which cover had hidden.
     */
    private void getCommentsList(int vid) {
        MyApplication.myApplication.stringMap.put("video_id", vid + "");
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getComments(vid), new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
            @Override
            public void _onNext(List<CommentsListBean> list) {
                MyApplication.myApplication.stringMap.clear();
                commentsListBeans = new ArrayList<>();
                commentsListBeans = list;
                dialogFragment.setComments(mComments);
                dialogFragment.setDate(commentsListBeans);
                RecommendedFragment.this.list.clear();
                for (int i = 0; i < commentsListBeans.size(); i++) {
                    RecommendedFragment.this.list.add(commentsListBeans.get(i).getContent());
                }
                mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                mTikTokController.getTv_comment().setPageSize(1);//设置一页下拉的条数
                // A video without comments shows the single listNo placeholder instead.
                if (RecommendedFragment.this.list == null || RecommendedFragment.this.list.size() == 0) {
                    mTikTokController.getTv_comment().setRollingText(listNo);
                } else {
                    mTikTokController.getTv_comment().setRollingText(RecommendedFragment.this.list);
                }
                mTikTokController.getTv_comment().resume();//如果暂停了，可以继续执行任务

                RecommendedFragment.this.list.clear();
            }

            @Override
            public void _onError(int code) {
                MyApplication.myApplication.stringMap.clear();
            }
        });
    }

    /**
     * Posts a top-level comment on the video at position and, on success, updates every copy of
     * the count.
     */
    private void subComment_Video(int position, String content) {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position).getId()), content), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onError(int code) {
            }

            @Override
            public void _onNext(CommentsListBean bean) {
                mComments++;
                dialogFragment.setComments(mComments);
                mVideoList.get(position).setComments(String.valueOf(mComments));

                mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));
                // A missing or empty comment_list adds only the new comment.
                list.clear();
                // The rolling texts come from the feed bean's comment_list, not from the loaded
                // commentsListBeans, with the new comment appended last.
                if (mVideoList.get(position).getComment_list() == null || mVideoList.get(position).getComment_list().size() == 0) {

                } else {
                    for (int i = 0; i < mVideoList.get(position).getComment_list().size(); i++) {
                        list.add(mVideoList.get(position).getComment_list().get(i).getContent());
                    }
                }
                list.add(content);
                mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                mTikTokController.getTv_comment().setPageSize(1);//设置一页下拉的条数
                mTikTokController.getTv_comment().setRollingText(list);
                mTikTokController.getTv_comment().resume();//如果暂停了，可以继续执行任务
                // The new top-level comment is shown first in the dialog; before getCommentsList
                // has loaded a list, it starts one.
                if (commentsListBeans == null) {
                    commentsListBeans = new ArrayList<>();
                }
                commentsListBeans.add(0, bean);
                dialogFragment.setDate(commentsListBeans);
            }
        });
    }

    /**
     * Mirror of getCommentsZanCancel: on server success the parsed like count goes up by one and
     * is_zan becomes 1, for example "5" becomes "6".
     */
    private void getCommentsZan(int type, int comment_id, int parent_id, final int level0_position, final int level2_position) {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getCommentZan(comment_id), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onNext(Object o) {
                if (type == 0) {
                    int ss = Integer.valueOf(commentsListBeans.get(level0_position).getZans()) + 1;
                    commentsListBeans.get(level0_position).setZans(String.valueOf(ss));
                    commentsListBeans.get(level0_position).setIs_zan(1);
                    dialogFragment.setDate(commentsListBeans);
                } else {
                    int ss = Integer.valueOf(commentsListBeans.get(level0_position).getReplies().get(level2_position).getZans()) + 1;
                    commentsListBeans.get(level0_position).getReplies().get(level2_position).setZans(String.valueOf(ss));
                    commentsListBeans.get(level0_position).getReplies().get(level2_position).setIs_zan(1);
                    dialogFragment.setDate(commentsListBeans);
                }
            }

            @Override
            public void _onError(int code) {
            }
        });
    }


    //开始播放
    private void startPlay(final int position) {
        // Takes the container from the RecyclerView's first attached child, so it expects the
        // selected page to be child 0 when this runs.
        RelativeLayout container = mRecyclerView.getChildAt(0).findViewById(R.id.container);
        // The cover image is shown in the controller's thumb, with black shown until it loads.
        Glide.with(this)
                .load(mVideoList.get(position).getCover_img())
                .placeholder(android.R.color.black)
                .into(mTikTokController.getThumb());
        // 把视频添加到自定义view中
        ViewParent parent = mIjkVideoView.getParent();
        // The player must leave its old container first, since Android throws
        // IllegalStateException when a view that still has a parent is added elsewhere.
        if (parent instanceof RelativeLayout) {
            ((RelativeLayout) parent).removeView(mIjkVideoView);
        }
        // 这里直接将mIjkVideoView添加到container内
        container.addView(mIjkVideoView);

        // Captures this video's share data so later share actions use the playing video.
        shearTitle = mVideoList.get(position).getShare_info().getTitle();
        shearUrl = mVideoList.get(position).getShare_info().getUrl();
        shearDesc = mVideoList.get(position).getShare_info().getDesc();
        shearImageUrl = mVideoList.get(position).getShare_info().getImage_url();
        mIjkVideoView.setUrl(mVideoList.get(position).getUrl());
        mIjkVideoView.setScreenScale(5);
        mIjkVideoView.start();
        // Mute is applied after start from AppConfig.voiceState.
        mIjkVideoView.setMute(!AppConfig.voiceState);
        // 延时上报播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Position is captured when playback starts, so the report after two seconds names
                // that video even if the user has swiped on by then.
                getPlay(position);
            }
        }, 2000);
    }

    /**
     * 上报播放记录
     */
    private void getPlay(int postion) {
        try {
            MyApplication.myApplication.stringMap.put("video_id", mVideoList.get(postion).getId() + "");
            RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getPlay(Integer.parseInt(mVideoList.get(postion).getId())), new DHSubscriber<Object>(mContext, false, true) {
                @Override
                public void _onError(int code) {
                    MyApplication.myApplication.stringMap.clear();
                }

                @Override
                public void _onNext(Object o) {
                    MyApplication.myApplication.stringMap.clear();
                }
            });
        } catch (Exception e) {

        }
    }

    //封面顶部menu描述
    @SuppressLint("ClickableViewAccessibility")
    private void cover(int position) {
        // Re-arms the double-tap like for the newly shown page.
        doubleC = 0;//双击时的一个限制
        // Starts the comment load; the rolling comment view stays hidden until it succeeds.
        getCommentsList(Integer.parseInt(mVideoList.get(position).getId()));
        mTikTokController.setvideoName(mVideoList.get(position).getTitle());
        if (mVideoList.get(position).getIs_zan() == 1) {//赞
            // Sets the like state without animation so a page change does not look like a fresh
            // like.
            mTikTokController.getLikeView().setCheckedWithoutAnimator(true);
        } else {
            mTikTokController.getLikeView().setCheckedWithoutAnimator(false);
        }
        mTikTokController.getTv_like().setText(mVideoList.get(position).getZans());
        // The comment count restarts from the video's own value, so increments from another video
        // never carry over; a non-numeric value throws here.
        mComments = Integer.valueOf(mVideoList.get(position).getComments());//评论

        mTikTokController.getTv_pinglun().setText(mComments + "");

        sharesNum = Integer.parseInt(mVideoList.get(position).getShares());
        mTikTokController.getTv_share().setText(sharesNum + "");

        mTikTokController.getTv_comment().setVisibility(View.INVISIBLE);
        // A new touch listener is installed for each page so its callbacks capture this page's
        // position.
        mTikTokController.getLike().setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                //单击事件回调 暂停继续播放
                if (mIjkVideoView.isPlaying()) {
                    // Pausing shows the controller; resuming reports another play for the same
                    // position.
                    mIjkVideoView.pause();
                    //显示暂停和继续的按钮
                    mTikTokController.setVisibility(View.VISIBLE);
                } else {
                    mIjkVideoView.resume();
                    getPlay(position);
                }
            }

            @Override
            public void doubleClick() {
                //双击事件回调 点赞
                if (!MyApplication.getInstance().getLoginOK()) {
                    // 如果未登录，跳转到登陆页面
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Only the first double tap per page can like, and a double tap never unlikes: an
                // already checked like view is left as it is.
                if (doubleC == 0) {
                    doubleC = 1;
                    if (!mTikTokController.getLikeView().isChecked()) {
                        getPraise();
                        mTikTokController.getLikeView().toggle();//用于切换checked方法的状态。
                    }
                }
            }
        }));
    }

    /**
     * Unlikes the current video. On success it clears is_zan and lowers the count in the bean and
     * the label, for example "12" becomes "11". It reads mCurrentPosition when the response
     * arrives.
     */
    private void getPraiseCancel() {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getPraiseCancel(Integer.parseInt(mVideoList.get(mCurrentPosition).getId())), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(int code) {
            }

            @Override
            public void _onNext(Object o) {
                mVideoList.get(mCurrentPosition).setIs_zan(0);
                int s = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans()) - 1;
                mVideoList.get(mCurrentPosition).setZans(String.valueOf(s));
                mTikTokController.getTv_like().setText(String.valueOf(s));
            }
        });
    }

    /**
     * Likes the current video; on success is_zan becomes 1 and the count rises by one in the bean
     * and the label.
     */
    private void getPraise() {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getPraise(Integer.parseInt(mVideoList.get(mCurrentPosition).getId())), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onNext(Object o) {
                mVideoList.get(mCurrentPosition).setIs_zan(1);
                int s = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans()) + 1;
                mVideoList.get(mCurrentPosition).setZans(String.valueOf(s));
                mTikTokController.getTv_like().setText(String.valueOf(s));
            }

            @Override
            public void _onError(int code) {
            }
        });
    }

    /*
     * 分享微信
     * */
    public void shareUrlToWx(String types) {
        // The share is recorded before anything is sent, using the platform field set by the share
        // dialog.
        shareSuc();
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shearUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shearTitle;
        msg.description = shearDesc;
        // The launcher icon, compressed and scaled to 120 by 120, is the fallback thumbnail if the
        // share image cannot be loaded.
        Bitmap bmp = ImageCompressUtils.compressImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        Bitmap thumbBmp;

        thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);

        bmp.recycle();

        // A one-element array lets the worker thread swap the thumbnail, since anonymous classes
        // can only capture effectively final locals.
        final Bitmap[] finalThumbBmp = {thumbBmp};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Downloading and compressing the share image runs off the main thread; on any
                    // exception the fallback thumbnail stays in the array.
                    Bitmap bmp = ImageCompressUtils.getBitMBitmap(shearImageUrl);
                    bmp = ImageCompressUtils.compressImage(bmp);
                    Log.e("Bitmap", "" + ImageCompressUtils.getBitmapSize(bmp));
                    finalThumbBmp[0] = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Thumbnail bytes are set inside the thread so a downloaded image, when there is
                // one, is what gets sent.
                msg.thumbData = Util.bmpToByteArray(finalThumbBmp[0], true);

                if (types.equals("wechat")) {
                    // 0 and 1 are the WeChat SDK's chat session and timeline scene values.
                    mTargetScene = 0;

                } else if (types.equals("wechatMoments")) {
                    mTargetScene = 1;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is "webpage" followed by the current time in milliseconds,
                // which keeps tags for separate requests apart.
                req.transaction = buildTransaction("webpage");//唯一标识
                req.message = msg;
                req.scene = mTargetScene;
                MyApplication.getInstance();
                MyApplication.api.sendReq(req);
            }
        }).start();

    }

    private String buildTransaction(final String type) {
        // A null type gives only the millisecond time as the tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /*
     * 分享QQ
     * */
    public void shareQQ(String types) {
        // A QQ share sends req_type 1 with an empty image list, and a QZone share sends req_type 0
        // with the share image URL. Both go through mTencent with a new ShareUiListener.
        if (types.equals("QQ")) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shearTitle);
            params.putString("summary", shearDesc);
            params.putString("targetUrl", shearUrl);
            params.putStringArrayList("imageUrl", new ArrayList<>());
            mTencent.shareToQQ(getActivity(), params, new ShareUiListener());
        } else {
            //QQ空间分享:
            final Bundle params = new Bundle();
            params.putInt("req_type", 0);
            params.putString("title", shearTitle);
            params.putString("summary", shearDesc);
            params.putString("targetUrl", shearUrl);
            final ArrayList<String> list = new ArrayList<>(); //图url，可以有多个
            list.add(shearImageUrl);
            params.putStringArrayList("imageUrl", list);
            mTencent.shareToQzone(getActivity(), params, new ShareUiListener());
        }
    }

    /**
     * QQ分享回调
     */
    private class ShareUiListener implements IUiListener {  //QQ用
        @Override
        public void onComplete(Object arg0) {
            shareSuc();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError arg0) {

        }
    }

    /**
     * Written on the WeChat worker thread just before each request is built.
     */
    private int mTargetScene = 0;

    /*
     * 分享微博
     * */
    private void shareToWeibo() {
        // Counted when sent: no Weibo result is handed to this fragment, so onWbShareSuccess is
        // not reached.
        shareSuc();
        WebpageObject mediaObject = new WebpageObject();
        TextObject textObject = new TextObject();

        // The Weibo text is the description followed directly by the URL, with no separator.
        textObject.text = shearDesc + shearUrl;
        textObject.title = shearTitle;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        final ImageObject imageObject = new ImageObject();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The image is fetched on a worker thread. If any step fails, the image object
                    // stays unset and the message is still sent with the text alone.
                    Bitmap finalThumbBmp = ImageCompressUtils.getBitMBitmap(shearImageUrl);
                    finalThumbBmp = ImageCompressUtils.compressImage(finalThumbBmp);
                    Log.e("bmp", "" + ImageCompressUtils.getBitmapSize(finalThumbBmp));
                    finalThumbBmp = Bitmap.createScaledBitmap(finalThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                    imageObject.setImageObject(finalThumbBmp);
                    finalThumbBmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                weiboMessage.textObject = textObject;
                weiboMessage.imageObject = imageObject;//图片
                // shareMessage runs on the worker thread after the image step, whether or not that
                // step succeeded.
                shareHandler.shareMessage(weiboMessage, false);
            }
        }).start();
    }

    //      分享时成功，分享微博
    @Override
    public void onWbShareSuccess() {
        Log.d(TAG, "分享成功");
        shareSuc();
    }

    @Override
    public void onWbShareCancel() {
        Log.d(TAG, "分享取消");
    }

    @Override
    public void onWbShareFail() {
        Log.d(TAG, "分享失败");
    }


    /**
     * 获取网络数据
     */
    private void getNetDate() {
        Observable<HttpResultData<List<HomeVideoBean>>> tObservable;
        // A vid that is null or empty both mean no specific video was asked for.
        if (AppConfig.getVid() != null && !AppConfig.getVid().equals("")) {
            MyApplication.myApplication.stringMap.put("vid", AppConfig.getVid());
            tObservable = NetManager.getInstance().getHttpService().getOpus(AppConfig.getVid());
        } else {
            tObservable = NetManager.getInstance().getHttpService().getOpus();
        }
        RxManager.getInstance().doSubscribeFragment(this, tObservable, new DHSubscriber<List<HomeVideoBean>>(super.mContext, false, true) {
            @Override
            public void _onNext(List<HomeVideoBean> object) {
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The vid is cleared on success and error alike, so a requested video id is used
                // for one request only.
                AppConfig.setVid("");
                // An empty batch hides the list even when earlier batches are loaded, showing the
                // error view over them.
                if (object == null || object.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    view_net_error.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    view_net_error.setVisibility(View.GONE);

                    // New videos go after the existing ones, and the same list object is passed
                    // back to the adapter as its data.
                    mVideoList.addAll(object);
                    tikTokAdapter.setNewData(mVideoList);
                }
            }

            @Override
            public void _onError(int code) {
                AppConfig.setVid("");
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                // The error path finishes only the refresh animation and hides the list, whether
                // or not videos were already loaded.
                mRecyclerView.setVisibility(View.GONE);
                view_net_error.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores tab visibility in MyApplication, which onResume reads, and pauses or resumes the
     * player to match. It then shows or hides the float window by login state and, when a grant is
     * pending, starts getAward once and clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TikTokActivity", "isVisibleToUser===" + isVisibleToUser);
        if (isVisibleToUser) {
            MyApplication.setTikTokVisibleHint(true);
            if (mIjkVideoView != null) {
                mIjkVideoView.resume();
            }
        } else {
            MyApplication.setTikTokVisibleHint(false);
            if (mIjkVideoView != null) {
                mIjkVideoView.pause();
            }
        }
        if (MyApplication.myApplication.getLoginOK()) {
            FloatWindow.get().show();
            if (MyApplication.getInstance().ismGrant()) {
                getAward();
                MyApplication.getInstance().setmGrant(false);
            }
        } else {
            FloatWindow.get().hide();
        }
    }

    private AwardBean awardBean = new AwardBean();
    Handler handler = new Handler();

    /**
     * Fetches the award state, shows the coin amount when it is non-zero, and after two seconds
     * starts a circular countdown of the returned left seconds, for example 30 seconds becomes
     * 30000 ms. Each tick hides the coin label, and onFinish calls getAward again, so the cycle
     * repeats until a request fails, since _onError does nothing.
     */
    private void getAward() {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getAward(), new DHSubscriber<AwardBean>(super.mContext, false, true) {
            @Override
            public void _onNext(AwardBean object) {

                awardBean = object;
                TIME_DOWN = awardBean.getLeft();
                if (awardBean.getCoin() != 0) {
                    MyApplication.getInstance().tv_gold.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().tv_gold.setText(awardBean.getCoin() + "");
                }

                //设置延迟 动画时间 的延时
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //启动圆形进度条动画
                        MyApplication.getInstance().countDownCircleProgressView.startCountDown(0f, TimeUnit.SECONDS.toMillis(TIME_DOWN), new BaseCountDownCircleProgressView.OnCountDownListener() {
                            @Override
                            public void onTick(long millisLeft) {
                                MyApplication.getInstance().tv_gold.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                getAward();
                            }
                        });
                    }
                }, 2000);


            }

            @Override
            public void _onError(int code) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when MyApplication's current content is "MenuAfragment" and the
        // tab was last marked visible, so returning to the app does not start a hidden feed.
        if (MyApplication.getContent().equals("MenuAfragment") && MyApplication.isTikTokVisibleHint()) {
            if (mIjkVideoView != null) {
                mIjkVideoView.resume();
            }
        }
        // Same float window and pending-grant handling as setUserVisibleHint.
        if (MyApplication.getInstance().getLoginOK()) {
            FloatWindow.get().show();
            if (MyApplication.getInstance().ismGrant()) {
                getAward();
                MyApplication.getInstance().setmGrant(false);
            }
        } else {
            FloatWindow.get().hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing in both onPause and onStop keeps the player stopped whichever callback arrives.
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIjkVideoView != null) {
            // Releases the shared player once, when the fragment is destroyed.
            mIjkVideoView.release();
        }
    }

    /**
     * Reports one share of the current video with the platform name set by the share dialog. On
     * success it raises sharesNum and writes it to the bean and the share label. WeChat and Weibo
     * call it before sending; QQ and QZone call it on completion.
     */
    public void shareSuc() {
        MyApplication.myApplication.stringMap.put("type", "video");
        MyApplication.myApplication.stringMap.put("platform", platform);
        MyApplication.myApplication.stringMap.put("data", mVideoList.get(mCurrentPosition).getId());
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getShare("video", platform, mVideoList.get(mCurrentPosition).getId()), new DHSubscriber<Object>(super.mContext, false, true) {
            @Override
            public void _onNext(Object result) {
                MyApplication.myApplication.stringMap.clear();
                sharesNum++;
                mVideoList.get(mCurrentPosition).setShares(sharesNum + "");
                mTikTokController.getTv_share().setText(sharesNum + "");
            }

            @Override
            public void _onError(int code) {
                MyApplication.myApplication.stringMap.clear();
            }
        });
    }
}
