/*
 * Shows a full-screen, vertically paged list of videos passed in through the launching Intent, and
 * plays one at a time with a single player view that is moved into whichever page is current. Page
 * events from the pager layout manager call startPlay, which attaches and starts the player, and
 * then cover, which refreshes the overlay counters, like state, share fields and comment ticker
 * and reloads that video's comments. Likes, comments, comment likes and shares are sent through
 * RxManager subscriptions. On success they update both the in-memory list entries and the overlay
 * text, so counts stay right when the user pages back. Most handlers read mCurrentPosition again
 * when their response arrives.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.CommentsListBean;
import com.fenridex.qukanba.bean.video.PraisedBean;
import com.fenridex.qukanba.dialog.CommentDialogFragment;
import com.fenridex.qukanba.dialog.ShareDialog;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.listener.CommentDialogClickListener;
import com.fenridex.qukanba.listener.MyClickListener;
import com.fenridex.qukanba.listener.OnViewPagerListener;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.ui.adapter.video.VideoDetailsAdapter;
import com.fenridex.qukanba.utils.ImageCompressUtils;
import com.fenridex.qukanba.utils.Util;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.fenridex.qukanba.widget.TikTokController;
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

/**
 * Implements WbShareCallback so that Weibo share results come back to the three onWbShare methods
 * near the end of the class.
 */
public class VideoDetailsActivity extends BaseActivity implements WbShareCallback {

    /**
     * Log tag for the lifecycle and Weibo share log lines.
     */
    private static final String TAG = "TikTokActivity";
    private VideoDetailsAdapter tikTokAdapter;
    private ShareUiListener mIUiListener;
    /**
     * 当前播放的position
     */
    private int mCurrentPosition;
    /**
     * One player instance serves every page; startPlay detaches it from the old page container and
     * adds it to the new one.
     */
    private IjkVideoView mIjkVideoView;
    /**
     * Overlay on top of the player. It supplies the like view, the counters, the rolling comment
     * ticker, the volume icon and the button click callbacks used below.
     */
    private TikTokController mTikTokController;
    /**
     * Entries are changed in place by the like, comment and share handlers, so cover() shows the
     * updated counts when a page is revisited.
     */
    private List<PraisedBean> mVideoList;
    private RecyclerView mRecyclerView;
    /**
     * Comments of the current video as last loaded. getCommentsList replaces the list, the submit
     * and like handlers edit it in place, and each change is pushed to the dialog with setDate.
     */
    private List<CommentsListBean> commentsListBeans;
    private int comment_id = 0;
    /**
     * One dialog is built in initView and reused for every video; its data is swapped on each
     * comment load.
     */
    private CommentDialogFragment dialogFragment;
    /**
     * Comment count of the current video. cover() reads it from the list entry, and each
     * successful submission adds one.
     */
    private int mComments = 0;
    /**
     * Share count of the current video. cover() resets it from the list entry and shareSuc adds
     * one.
     */
    private int sharesNum = 0;
    private Tencent mTencent;
    /**
     * Created lazily and registered in initView, before any Weibo share can run.
     */
    WbShareHandler shareHandler = null;
    /**
     * The share title, description, link and image are overwritten by cover() on every page change
     * and read by all three share paths.
     */
    private String shearTitle;
    private String shearDesc;
    private String shearUrl;
    private String shearImageUrl;
    /**
     * Platform code set in the share dialog callback before the share method runs, because
     * shareSuc reads it first.
     */
    private String platform;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    @BindView(R.id.view_net_error)
    View view_net_error;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    /**
     * Index of the video to open on; it defaults to 0 when the Intent has no "position" extra.
     */
    private int position = 0;
    @BindView(R.id.contentWrap)
    LinearLayout contentWrap;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void initData() {
    }

    /**
     * Single placeholder line rolled in the ticker when a video has no comments.
     */
    List<String> listNo = new ArrayList<>();
    /**
     * Scratch buffer for ticker lines; each callback that fills it also clears it before
     * returning.
     */
    List<String> list = new ArrayList<>();
    /**
     * Double-tap like guard: it is 0 until a double tap has liked the current page, and cover()
     * resets it to 0 so each page allows one double-tap like.
     */
    int doubleC = 0;

    /**
     * QQ分享回调
     */
    private class ShareUiListener implements IUiListener {

        /**
         * QQ and Qzone share results arrive here and are ignored; the share count was already
         * reported by shareSuc before the share was sent.
         */
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Reads the extras, sets up sharing, the comment dialog, the player and the pager, then wires
     * the overlay buttons. With no videos the activity finishes, but the controller listeners
     * below are still attached.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs once, so listNo holds exactly one placeholder line.
        for (int i = 0; i < 1; i++) {
            listNo.add("暂无评论，快去评论吧！");
        }
        hideTitleBar();
        Intent intent = getIntent();
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0);
        }
        if (intent.hasExtra("mVideoList")) {
            // Unchecked cast. The caller must put a serializable List of PraisedBean under this
            // key, because it is the only source of videos.
            mVideoList = (List<PraisedBean>) intent.getSerializableExtra("mVideoList");
        }
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
        }
        // Registered here so shareHandler is ready before shareToWeibo can be reached from the
        // share dialog.
        shareHandler.registerApp();

        // QQ share entry point, built on the application context. onActivityResult later forwards
        // results to it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // mComments is still 0 at this point; the real count is pushed with setComments after each
        // comment load.
        dialogFragment = CommentDialogFragment.newInstance(mComments);
        // Each callback uses mCurrentPosition at click time, so every comment action targets the
        // video that is on screen.
        dialogFragment.setCommentDialogClickListener(new CommentDialogClickListener() {
            @Override
            public void Finish() {
                dialogFragment.dismiss();
                FloatWindow.get().hide();
            }

            @Override
            public void subVideoComment(String content) {
                subComment_Video(mCurrentPosition, content);
            }

            @Override
            public void onLeven0_itemClick(int position, int comment_id, String content) {
                subLeve0Comment(mCurrentPosition, position, content, comment_id);
            }

            @Override
            public void onLeven0_zanClick(int zan_id, int isZan, int comment_id, int postion) {
                // zan type 0 marks a top-level comment, so the reply index is passed as 0;
                // onLeven1_zanClick passes type 1 with both indexes.
                onZanClick(0, zan_id, isZan, comment_id, postion, 0);
            }

            @Override
            public void onLeven1_itemClick(int comment_id, String content, int parent_id, int leve0_postion, int leve1_postion) {
                subLeve1Comment(mCurrentPosition, content, comment_id, parent_id, leve0_postion, leve1_postion);
            }

            @Override
            public void onLeven1_zanClick(int zan_id, int isZan, int comment_id, int leve0_postion, int leve1_postion) {
                onZanClick(1, zan_id, isZan, comment_id, leve0_postion, leve1_postion);
            }

            @Override
            public void onMoreComments(int comment_id, int position) {
                // Loads the full reply list of comment_id and stores it into the top-level entry
                // at position.
                getMoreCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()), comment_id, position);
            }
        });
        mIjkVideoView = new IjkVideoView(this);
        // Looping keeps a page's video repeating until the user scrolls away.
        mIjkVideoView.setLooping(true);

        //初始化控制器
        mTikTokController = new TikTokController(this);
        mTikTokController.relativeLayout().setVisibility(View.VISIBLE);
        mIjkVideoView.setVideoController(mTikTokController);
        // The icon comes from the global AppConfig.voiceState, so the mute choice carries across
        // screens; startPlay applies the same flag to the player.
        if (AppConfig.voiceState) {
            Glide.with(this).load(R.mipmap.ic_home_volume).into(mTikTokController.getImageView());
        } else {
            Glide.with(this).load(R.mipmap.ic_home_volume_close).into(mTikTokController.getImageView());
        }

        mRecyclerView = findViewById(R.id.rv);
        // An empty list leaves nothing to page through. Otherwise position must be a valid index,
        // since get(position) below throws when it is not.
        if (mVideoList == null || mVideoList.size() == 0) {
            finish();
        } else {
            // Share fields are filled from the start page here and from each page in cover().
            shearTitle = mVideoList.get(position).getShare_info().getTitle();
            shearDesc = mVideoList.get(position).getShare_info().getDesc();
            shearUrl = mVideoList.get(position).getShare_info().getUrl();
            shearImageUrl = mVideoList.get(position).getShare_info().getImage_url();


            tikTokAdapter = new VideoDetailsAdapter(R.layout.item_tik_tok, mVideoList);
            //设置LayoutManager
            ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            //设置Adapter
            mRecyclerView.setAdapter(tikTokAdapter);
            // Scrolls to the start page before the listener is set; onInitComplete then plays that
            // same position.
            layoutManager.scrollToPosition(position);
            layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                // First layout is done: the page passed in through the Intent is played and its
                // overlay is filled.
                @Override
                public void onInitComplete() {
                    //自动播放传入位置的视频
                    mCurrentPosition = position;
                    startPlay(mCurrentPosition);
                    cover(mCurrentPosition);
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    // Release callbacks also fire for neighbouring pages; only the page that
                    // currently owns the player releases it.
                    if (mCurrentPosition == position) {
                        mIjkVideoView.release();
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // Selecting the page that is already current, for example when a scroll
                    // settles back, returns early so the video is not restarted and the comments
                    // are not reloaded.
                    if (mCurrentPosition == position) {
                        return;
                    }
                    mCurrentPosition = position;
                    startPlay(mCurrentPosition);
                    cover(mCurrentPosition);
                }
            });
        }


        mTikTokController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One dispatcher for all overlay buttons, keyed by view id.
        mTikTokController.setOnClick2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_volume:
                        // Flips the global flag, the icon and the player mute together. startPlay
                        // reads the flag again, so the next page keeps the choice.
                        if (AppConfig.voiceState) {
                            Glide.with(VideoDetailsActivity.this).load(R.mipmap.ic_home_volume_close).into(mTikTokController.getImageView());
                            AppConfig.voiceState = false;
                            mIjkVideoView.setMute(true);
                        } else {
                            Glide.with(VideoDetailsActivity.this).load(R.mipmap.ic_home_volume).into(mTikTokController.getImageView());
                            AppConfig.voiceState = true;
                            mIjkVideoView.setMute(false);
                        }
                        break;
                    case R.id.tv_pinglun:
                        // The dialog shows whatever list the last comment load pushed with
                        // setDate.
                        dialogFragment.show(getSupportFragmentManager(), "dialog");
                        dialogFragment.setView("videoDetails");
                        break;
                    case R.id.iv_close:
                    case R.id.ll_close:
                        finish();
                        break;
                    case R.id.likeView:
                        // A user who is not logged in is sent to login, and the like view is left
                        // unchanged.
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            Log.e("likeView", mTikTokController.getLikeView().isChecked() + "");
                            // The checked state before the toggle picks the request, and the view
                            // is toggled at once. Example: unchecked, tap → getPraise is sent and
                            // the view turns checked; if the request fails, _onError sets it back
                            // to unchecked.
                            if (!mTikTokController.getLikeView().isChecked()) {
                                getPraise();
                            } else {
                                getPraiseCancel();
                            }
                            mTikTokController.getLikeView().toggle();
                        }
                        break;
                    case R.id.tv_share:
                        new ShareDialog(VideoDetailsActivity.this) {
                            @Override
                            public void showShare(String sharePlatform) {
                                // Maps the dialog key to the platform code reported by shareSuc:
                                // wechat→weixin, wechatMoments→timeline, QQ→qq, QZone→qzone,
                                // weibo→weibo. The report choice opens the report screen and
                                // reports no share.
                                if (sharePlatform.equals("wechat") || sharePlatform.equals("wechatMoments")) {
                                    if (sharePlatform.equals("wechat")) {
                                        platform = "weixin";                                   //平台类型   String
                                    } else platform = "timeline";
                                    shareUrlToWx(sharePlatform);
                                } else if (sharePlatform.equals("QQ") || sharePlatform.equals("QZone")) {
                                    if (sharePlatform.equals("QQ")) {
                                        platform = "qq";                                   //平台类型   String
                                    } else platform = "qzone";
                                    shareQQ(sharePlatform);
                                } else if (sharePlatform.equals("weibo")) {
                                    platform = "weibo";                                   //平台类型   String
                                    shareToWeibo();
                                } else if (sharePlatform.equals("report")) {
                                    Intent intent = new Intent(VideoDetailsActivity.this, ReportActivity.class);
                                    // The video id is passed as the string stored in the list
                                    // entry.
                                    intent.putExtra("video_id", mVideoList.get(mCurrentPosition).getId());
                                    startActivity(intent);
                                }
                            }
                        }.show();
                        break;
                }
            }
        });
    }

    /**
     * Refreshes all per-page state for the new current video. It runs after startPlay on every
     * page change, and on the first page from onInitComplete.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void cover(int mCurrentPosition) {
        // Resets the guard so one double-tap like is allowed on the new page.
        doubleC = 0;
        // comment_id 0 requests top-level comments. They arrive asynchronously, and the callback
        // also fills the ticker.
        getCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()), 0, 0);
        mTikTokController.getTv_like().setText(mVideoList.get(mCurrentPosition).getZans());
        // The comment and share counts are stored as strings and parsed here; a non-numeric value
        // throws NumberFormatException.
        mComments = Integer.valueOf(mVideoList.get(mCurrentPosition).getComments());
        mTikTokController.getTv_pinglun().setText(mComments + "");
        sharesNum = Integer.parseInt(mVideoList.get(mCurrentPosition).getShares());
        mTikTokController.getTv_share().setText(sharesNum + "");
        mTikTokController.setvideoName(mVideoList.get(mCurrentPosition).getTitle());
        shearTitle = mVideoList.get(mCurrentPosition).getShare_info().getTitle();
        shearDesc = mVideoList.get(mCurrentPosition).getShare_info().getDesc();
        shearUrl = mVideoList.get(mCurrentPosition).getShare_info().getUrl();
        shearImageUrl = mVideoList.get(mCurrentPosition).getShare_info().getImage_url();

        // is_zan 1 shows liked and any other value shows unliked, set without animation because
        // nothing was tapped.
        if (mVideoList.get(mCurrentPosition).getIs_zan() == 1) {
            mTikTokController.getLikeView().setCheckedWithoutAnimator(true);
        } else {
            mTikTokController.getLikeView().setCheckedWithoutAnimator(false);
        }
        // MyClickListener tells single taps from double taps on the like area; a fresh listener
        // replaces the old one on every page.
        mTikTokController.getLike().setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                // A single tap toggles pause and resume, and the overlay is made visible while
                // paused.
                if (mIjkVideoView.isPlaying()) {
                    mIjkVideoView.pause();
                    mTikTokController.setVisibility(View.VISIBLE);
                } else {
                    mIjkVideoView.resume();
                }

            }

            @Override
            public void doubleClick() {
                if (!MyApplication.getInstance().getLoginOK()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // A double tap can only like, never unlike, and does so once per page.
                    // Example: the first double tap on an unliked video sends getPraise and sets
                    // doubleC to 1; later double taps do nothing until cover() resets it.
                    if (doubleC == 0) {
                        doubleC = 1;
                        if (!mTikTokController.getLikeView().isChecked()) {
                            getPraise();
                            mTikTokController.getLikeView().toggle();
                        }
                    }
                }
            }
        }));
    }

    /**
     * Sends a like for the current video. On success it sets is_zan to 1 and bumps the zans
     * string, so "12" becomes 13 in the list and on screen. On error it unchecks the view, because
     * every caller toggled it beforehand.
     */
    private void getPraise() {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        getPraise(Integer.parseInt(mVideoList.get(mCurrentPosition).getId())),
                new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onNext(Object response) {
                        mVideoList.get(mCurrentPosition).setIs_zan(1);
                        int zanNum = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans()) + 1;
                        mVideoList.get(mCurrentPosition).setZans(String.valueOf(zanNum));
                        mTikTokController.getTv_like().setText(String.valueOf(zanNum));
                    }

                    @Override
                    public void _onError(int code) {
                        mTikTokController.getLikeView().setCheckedWithoutAnimator(false);
                    }
                });
    }

    /**
     * Mirror of getPraise: on success is_zan is set to 0 and zans drops by one ("13" → 12); on
     * error the view is put back to checked.
     */
    private void getPraiseCancel() {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        getPraiseCancel(Integer.parseInt(mVideoList.get(mCurrentPosition).getId())),
                new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onNext(Object response) {
                        mVideoList.get(mCurrentPosition).setIs_zan(0);
                        int zanNum = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans()) - 1;
                        mVideoList.get(mCurrentPosition).setZans(String.valueOf(zanNum));
                        mTikTokController.getTv_like().setText(String.valueOf(zanNum));
                    }

                    @Override
                    public void _onError(int code) {
                        mTikTokController.getLikeView().setCheckedWithoutAnimator(true);
                    }
                });
    }

    /**
     * comment_id 0 loads the video's top-level comments; any other value loads the replies of that
     * comment. The request parameters are placed in the shared application map for the duration of
     * the call and cleared in both callbacks.
     */
    private void getCommentsList(final int videoId, int comment_id, final int position) {
        // comment_id 不为0时获取该评论的子评论
        Observable observable;
        if (comment_id != 0) {
            observable = NetManager.getInstance().getHttpService().getComments(videoId, comment_id);
            MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
            MyApplication.myApplication.stringMap.put("comment_id", "" + comment_id);
        } else {
            observable = NetManager.getInstance().getHttpService().getComments(videoId);
            MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        }
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, observable,
                new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
                    @Override
                    public void _onNext(List<CommentsListBean> commentsListBeans) {
                        MyApplication.myApplication.stringMap.clear();
                        // Replaces the field with the response and hands it to the dialog; later
                        // handlers edit this field and call setDate again to push their changes.
                        VideoDetailsActivity.this.commentsListBeans = commentsListBeans;
                        dialogFragment.setDate(VideoDetailsActivity.this.commentsListBeans);
                        dialogFragment.setComments(mComments);
                        if (VideoDetailsActivity.this.commentsListBeans != null && VideoDetailsActivity.this.commentsListBeans.size() != 0) {
                            // Every comment's text becomes a ticker line, shown one per page.
                            // Example: 3 comments roll 3 lines in turn, and 0 comments roll the
                            // single placeholder.
                            for (int i = 0; i < VideoDetailsActivity.this.commentsListBeans.size(); i++) {
                                list.add(VideoDetailsActivity.this.commentsListBeans.get(i).getContent());
                            }
                        }
                        mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                        mTikTokController.getTv_comment().setPageSize(1);
                        if (list == null || list.size() == 0) {
                            mTikTokController.getTv_comment().setRollingText(listNo);
                        } else {
                            mTikTokController.getTv_comment().setRollingText(list);
                        }
                        mTikTokController.getTv_comment().resume();
                        // Cleared so the next load or submission starts from an empty buffer.
                        list.clear();
                    }

                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }
                });
    }

    /**
     * 播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // The first attached child of the RecyclerView is used as the page to play in; position
        // only picks the cover image and the URL.
        View itemView = mRecyclerView.getChildAt(0);
        RelativeLayout mPlayerContainer = itemView.findViewById(R.id.container);
        Glide.with(this).load(mVideoList.get(position).getCover_img()).placeholder(android.R.color.black).into(mTikTokController.getThumb());
        ViewParent parent = mIjkVideoView.getParent();
        // A View can have only one parent, so the player is removed from the previous page's
        // container before it is added to the new one; addView would throw otherwise.
        if (parent instanceof RelativeLayout) {
            ViewGroup p = (ViewGroup) parent;
            p.removeView(mIjkVideoView);
        }
        mPlayerContainer.addView(mIjkVideoView);

        // Releasing first stops the previous stream before the new URL is set and started.
        mIjkVideoView.release();
        mIjkVideoView.setUrl(mVideoList.get(position).getUrl());
        //适配屏幕显示
        mIjkVideoView.setScreenScale(5);
        mIjkVideoView.start();
        // Mute is applied from the global flag after start, so every page honours the current
        // volume choice.
        mIjkVideoView.setMute(!AppConfig.voiceState);
    }

    /**
     * The share is reported through shareSuc before the message is built. The text is the
     * description with the link appended, and a worker thread adds the image before sending.
     */
    private void shareToWeibo() {
        shareSuc();
        //分享到微博
        WebpageObject mediaObject = new WebpageObject();
        TextObject textObject = new TextObject();
        textObject.text = shearDesc + shearUrl;
        textObject.title = shearTitle;
        final WeiboMultiMessage message = new WeiboMultiMessage();// 初始化微博的分享消息
        // Held in a one-element final array so the anonymous Runnable can reach it.
        final ImageObject[] imageObject = {new ImageObject()};

        new Thread(new Runnable() {//联网请求，因为不能在主线程进行联网请求，所以开启子线程
            @Override
            public void run() {
                try {
                    Bitmap mybitmap = ImageCompressUtils.getBitMBitmap(shearImageUrl);
                    mybitmap = ImageCompressUtils.compressImage(mybitmap);
                    Log.e("bmp", ImageCompressUtils.getBitmapSize(mybitmap) + "");

                    // Scaled to a fixed 150×150 square whatever the source aspect ratio.
                    mybitmap = Bitmap.createScaledBitmap(mybitmap, 150, 150, true);

                    imageObject[0].setImageObject(mybitmap);
                    mybitmap.recycle();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Runs whether or not the image steps threw; on failure the exception is only
                // printed and the message goes out with the ImageObject as it stands.
                message.textObject = textObject;
                message.imageObject = imageObject[0];
                shareHandler.shareMessage(message, false);
            }
        }).start();
    }

    /**
     * The Weibo result callbacks only log; the share count was already reported before sending.
     */
    @Override
    public void onWbShareSuccess() {
        Log.d(TAG, "分享成功");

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
     * Defaults to a chat session and is set again on every WeChat share.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * 分享到微信
     */
    public void shareUrlToWx(String sharePlatform) {
        // Reports the share first, then builds a webpage message from the share fields and sends
        // it from a worker thread once the thumbnail is ready.
        shareSuc();
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shearUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shearTitle;
        msg.description = shearDesc;

        // The launcher icon, compressed and scaled to THUMB_SIZE, is the fallback thumbnail if the
        // share image cannot be downloaded.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        thumb = ImageCompressUtils.compressImage(thumb);
        final Bitmap[] thumbBmp = {Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)};
        thumb.recycle();
        new Thread(new Runnable() {//联网请求，因为不能在主线程进行联网请求，所以开启子线程
            @Override
            public void run() {
                try {
                    Bitmap mybitmap = ImageCompressUtils.getBitMBitmap(shearImageUrl);
                    mybitmap = ImageCompressUtils.compressImage(mybitmap);

                    Log.e("Bitmap", ImageCompressUtils.getBitmapSize(mybitmap) + "");

                    // Replaces the fallback only when the download and compression succeed;
                    // otherwise the launcher thumbnail from above is sent.
                    thumbBmp[0] = Bitmap.createScaledBitmap(mybitmap, THUMB_SIZE, THUMB_SIZE, true);

                    mybitmap.recycle();
                } catch (Exception e) {

                    e.printStackTrace();
                }

                msg.thumbData = Util.bmpToByteArray(thumbBmp[0], true);
                // wechat sends to a chat session and wechatMoments to the timeline; any other key
                // keeps the previous scene.
                if (sharePlatform.equals("wechat")) {
                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                } else if (sharePlatform.equals("wechatMoments")) {
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline;

                }
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Example: the type "webpage" with current millis 123456 gives the transaction
                // "webpage123456".
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                MyApplication.getInstance();
                // The request is sent from the worker thread through the api object held
                // statically by MyApplication.
                MyApplication.api.sendReq(req);

            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond count as the id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ and Qzone get different req_type values. The QQ share carries an empty image list while
     * the Qzone share carries the share image URL. Each call gets a fresh ShareUiListener, and
     * results reach the SDK through onActivityResult.
     */
    public void shareQQ(String sharePlatform) {
        shareSuc();
        if (sharePlatform.equals("QQ")) {
            final Bundle mQQShareParams = new Bundle();
            mQQShareParams.putInt("req_type", 1);//分享类型
            mQQShareParams.putString("title", shearTitle);//分享title
            mQQShareParams.putString("summary", shearDesc);//分享描述
            mQQShareParams.putString("targetUrl", shearUrl);//分享链接地址
            ArrayList<String> mArrayList = new ArrayList<>();
            mQQShareParams.putStringArrayList("imageUrl", mArrayList);//分享图片链接，request参数 ArrayList类型
            mTencent.shareToQQ(this, mQQShareParams, new ShareUiListener());//分享
        } else {
            Bundle mQzoneShareParams = new Bundle();
            mQzoneShareParams.putInt("req_type", 0);//分享类型
            mQzoneShareParams.putString("title", shearTitle);//分享title
            mQzoneShareParams.putString("summary", shearDesc);//分享描述
            mQzoneShareParams.putString("targetUrl", shearUrl);//分享链接地址
            ArrayList<String> mArrayList1 = new ArrayList<>();
            mArrayList1.add(shearImageUrl);//自定义分享的图片链接

            mQzoneShareParams.putStringArrayList("imageUrl", mArrayList1);//分享图片链接，request参数 ArrayList类型
            mTencent.shareToQzone(this, mQzoneShareParams, new ShareUiListener());
        }
    }

    /**
     * Posts a top-level comment on the video at postion. On success the count goes up by one (4 →
     * 5) in the field, the dialog, the list entry and the overlay. The new text is flashed in the
     * ticker and the returned comment is put at the front of commentsListBeans, which must already
     * hold this video's comments.
     */
    private void subComment_Video(final int postion, final String content) {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        subComment(Integer.parseInt(mVideoList.get(postion).getId()), content),
                new DHSubscriber<CommentsListBean>(mContext, false, true) {
                    @Override
                    public void _onNext(CommentsListBean commentsListBean) {
                        mComments += 1;
                        dialogFragment.setComments(mComments);
                        mVideoList.get(postion).setComments(String.valueOf(mComments));
                        mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));
                        list.add(content);
                        mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                        mTikTokController.getTv_comment().setPageSize(1);
                        mTikTokController.getTv_comment().setRollingText(list);
                        mTikTokController.getTv_comment().resume();
                        list.clear();

                        commentsListBeans.add(0, commentsListBean);
                        dialogFragment.setDate(commentsListBeans);
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    /**
     * Fetches all replies of comment_id and copies each returned comment's fields into a
     * RepliesBean. The result replaces, not extends, the replies of the top-level entry at
     * position. Example: an entry showing 3 preview replies whose server list has 10 ends up with
     * those 10.
     */
    private void getMoreCommentsList(final int videoId, int comment_id, final int position) {
        MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        MyApplication.myApplication.stringMap.put("comment_id", "" + comment_id);
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        getComments(videoId, comment_id),
                new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
                    @Override
                    public void _onNext(List<CommentsListBean> commentsListBeans) {
                        MyApplication.myApplication.stringMap.clear();
                        List<CommentsListBean.RepliesBean> listBeans = new ArrayList<>();
                        for (int i = 0; i < commentsListBeans.size(); i++) {
                            CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                            repliesBean.setAvatar(commentsListBeans.get(i).getAvatar());
                            repliesBean.setContent(commentsListBeans.get(i).getContent());
                            repliesBean.setId(commentsListBeans.get(i).getId());
                            repliesBean.setCreated_at(commentsListBeans.get(i).getCreated_at());
                            repliesBean.setIs_zan(commentsListBeans.get(i).getIs_zan());
                            repliesBean.setNickname(commentsListBeans.get(i).getNickname());
                            repliesBean.setUser_id(commentsListBeans.get(i).getUser_id());
                            repliesBean.setZans(commentsListBeans.get(i).getZans());
                            listBeans.add(repliesBean);
                        }
                        VideoDetailsActivity.this.commentsListBeans.get(position).setReplies(listBeans);
                        dialogFragment.setDate(VideoDetailsActivity.this.commentsListBeans);
                        dialogFragment.setComments(mComments);
                    }

                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }
                });
    }

    /**
     * Replies to the top-level comment at leve0_postion. The new reply, built from the response
     * with the locally typed content, goes first in that comment's replies, and the total comment
     * count goes up by one.
     */
    private void subLeve0Comment(final int postion, final int leve0_postion, final String content, final int comment_id) {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        subComment(Integer.parseInt(mVideoList.get(postion).getId()), comment_id, content),
                new DHSubscriber<CommentsListBean>(mContext, false, true) {
                    @Override
                    public void _onNext(CommentsListBean commentsListBean) {
                        mComments += 1;
                        dialogFragment.setComments(mComments);
                        mVideoList.get(postion).setComments(String.valueOf(mComments));
                        mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));

                        CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                        repliesBean.setReplies(commentsListBean.getReplies());
                        repliesBean.setAvatar(commentsListBean.getAvatar());
                        repliesBean.setContent(content);
                        repliesBean.setCreated_at(commentsListBean.getCreated_at());
                        repliesBean.setNickname(commentsListBean.getNickname());
                        repliesBean.setUser_id(commentsListBean.getUser_id());
                        repliesBean.setZans(commentsListBean.getZans());
                        repliesBean.setIs_zan(commentsListBean.getIs_zan());
                        repliesBean.setId(commentsListBean.getId());
                        commentsListBeans.get(leve0_postion).getReplies().add(0, repliesBean);
                        dialogFragment.setDate(commentsListBeans);
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    /**
     * is_zan 0 means not yet liked, so a like is sent; any other value sends a cancel. The dialog
     * changes only after the server succeeds.
     */
    public void onZanClick(int zan_type, int zan_id, int is_zan, int comment_id, int leve0_postion, int leve1_postion) {
        if (is_zan == 0) {
            getCommentsZan(zan_type, zan_id, comment_id, leve0_postion, leve1_postion);
        } else {
            getCommentsZanCancel(zan_type, zan_id, comment_id, leve0_postion, leve1_postion);
        }
    }

    /**
     * zan_type 0 edits the top-level comment at leve0_postion; otherwise it edits reply
     * leve1_postion inside it. On success zans drops by one ("5" → 4) and is_zan becomes 0.
     */
    private void getCommentsZanCancel(int zan_type, int zan_id, int comment_id, int leve0_postion, int leve1_postion) {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        getCommentZanCancel(zan_id),
                new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onNext(Object response) {
                        if (zan_type == 0) {
                            int zanNum = Integer.valueOf(commentsListBeans.get(leve0_postion).getZans()) - 1;
                            commentsListBeans.get(leve0_postion).setZans(String.valueOf(zanNum));
                            commentsListBeans.get(leve0_postion).setIs_zan(0);
                            dialogFragment.setDate(commentsListBeans);
                        } else {
                            int zanNum = Integer.valueOf(commentsListBeans.get(leve0_postion).getReplies().get(leve1_postion).getZans()) - 1;
                            commentsListBeans.get(leve0_postion).getReplies().get(leve1_postion).setZans(String.valueOf(zanNum));
                            commentsListBeans.get(leve0_postion).getReplies().get(leve1_postion).setIs_zan(0);
                            dialogFragment.setDate(commentsListBeans);
                        }
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    /**
     * Top-level-only load that refreshes the dialog data without touching the ticker or the
     * counts.
     */
    private void getCommentsList(final int videoId) {
        MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        getComments(videoId),
                new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
                    @Override
                    public void _onNext(List<CommentsListBean> commentsListBeans) {
                        MyApplication.myApplication.stringMap.clear();
                        VideoDetailsActivity.this.commentsListBeans = new ArrayList<>();
                        VideoDetailsActivity.this.commentsListBeans = commentsListBeans;
                        dialogFragment.setDate(VideoDetailsActivity.this.commentsListBeans);
                    }

                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }
                });
    }

    /**
     * Replies to a reply: the new entry is inserted right after the one answered, at leve1_postion
     * + 1. Example: answering reply 2 places the new one at index 3 of the same top-level comment.
     * The total count goes up by one.
     */
    private void subLeve1Comment(final int postion, final String content, final int comment_id, final int parent_id, final int leve0_postion, final int leve1_postion) {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                subComment(Integer.parseInt(mVideoList.get(postion).getId()), comment_id, content), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onNext(CommentsListBean commentsListBean) {
                mComments += 1;
                dialogFragment.setComments(mComments);
                mVideoList.get(postion).setComments(String.valueOf(mComments));
                mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));

                CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                repliesBean.setReplies(commentsListBean.getReplies());
                repliesBean.setAvatar(commentsListBean.getAvatar());
                repliesBean.setContent(content);
                repliesBean.setCreated_at(commentsListBean.getCreated_at());
                repliesBean.setNickname(commentsListBean.getNickname());
                repliesBean.setUser_id(commentsListBean.getUser_id());
                repliesBean.setZans(commentsListBean.getZans());
                repliesBean.setIs_zan(commentsListBean.getIs_zan());
                repliesBean.setId(commentsListBean.getId());
                commentsListBeans.get(leve0_postion).getReplies().add(leve1_postion + 1, repliesBean);
                dialogFragment.setDate(commentsListBeans);
            }

            @Override
            public void _onError(int code) {
            }
        });
    }

    /**
     * Mirror of getCommentsZanCancel: on success zans rises by one ("4" → 5) and is_zan becomes 1
     * at the same level.
     */
    private void getCommentsZan(int zan_type, int zan_id, int comment_id, int leve0_postion, int leve1_postion) {
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this, NetManager.getInstance().getHttpService().
                        getCommentZan(zan_id),
                new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onNext(Object response) {
                        if (zan_type == 0) {
                            int zanNum = Integer.valueOf(commentsListBeans.get(leve0_postion).getZans()) + 1;
                            commentsListBeans.get(leve0_postion).setZans(String.valueOf(zanNum));
                            commentsListBeans.get(leve0_postion).setIs_zan(1);
                            dialogFragment.setDate(commentsListBeans);
                        } else {
                            int zanNum = Integer.valueOf(commentsListBeans.get(leve0_postion).getReplies().get(leve1_postion).getZans()) + 1;
                            commentsListBeans.get(leve0_postion).getReplies().get(leve1_postion).setZans(String.valueOf(zanNum));
                            commentsListBeans.get(leve0_postion).getReplies().get(leve1_postion).setIs_zan(1);
                            dialogFragment.setDate(commentsListBeans);
                        }
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    /**
     * Reports a share of the current video on the platform chosen in the dialog, before the share
     * is actually sent. On success sharesNum rises by one ("7" → 8) in the field, the list entry
     * and the overlay.
     */
    public void shareSuc() {
        MyApplication.myApplication.stringMap.put("type", "video");
        MyApplication.myApplication.stringMap.put("platform", platform);
        MyApplication.myApplication.stringMap.put("data", mVideoList.get(mCurrentPosition).getId());
        RxManager.getInstance().doSubscribeActivity(VideoDetailsActivity.this,
                NetManager.getInstance().getHttpService().
                        getShare("video", platform, mVideoList.get(mCurrentPosition).getId()),
                new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onNext(Object response) {
                        MyApplication.myApplication.stringMap.clear();
                        sharesNum = sharesNum + 1;
                        mVideoList.get(mCurrentPosition).setShares(sharesNum + "");
                        mTikTokController.getTv_share().setText(sharesNum + "");
                    }

                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }
                });
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Results are passed on to mTencent so the QQ SDK can deliver them to its share listener.
        super.onActivityResult(reqCode, resultCode, data);
        if (mTencent != null)
            mTencent.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Side in pixels of the square WeChat thumbnail; the Weibo image uses the same 150 as a
     * literal.
     */
    private static final int THUMB_SIZE = 150;

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Playback resumes only when MyApplication reports "MenuAfragment" as its content and the
        // TikTok page as visible; otherwise the player stays paused.
        if (MyApplication.getContent().equals("MenuAfragment") && MyApplication.isTikTokVisibleHint()) {
            if (mIjkVideoView != null) {
                mIjkVideoView.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused here and again in onStop, so the video never keeps playing while hidden.
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Frees the player's resources when the activity goes away.
        if (mIjkVideoView != null) {
            mIjkVideoView.release();
        }
    }
}
