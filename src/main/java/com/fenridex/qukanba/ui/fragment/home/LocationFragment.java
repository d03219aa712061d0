/*
 * Shows a vertically paged feed of short videos, playing one at a time and handling likes,
 * comments, shares and a timed coin reward. getNetDate fetches pages of videos and appends them to
 * mVideoList. The pager callbacks then set mCurrentPosition, move the single IjkVideoView into the
 * visible item through startPlay, and refresh the overlay through cover. Network results are
 * written back into mVideoList, commentsListBeans and the TikTokController views, addressed by
 * mCurrentPosition or by positions the comment dialog passes in. Many requests put keys into the
 * shared MyApplication stringMap before subscribing and clear the whole map in both result
 * callbacks.
 */
package com.fenridex.qukanba.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.fenridex.qukanba.utils.Util;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.fenridex.qukanba.view.circleView.BaseCountDownCircleProgressView;
import com.fenridex.qukanba.widget.TikTokController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implements WbShareCallback so the Weibo share handler can report back here. Of the three
 * results, only success leads to a share-count request, through shareSuc.
 */
public class LocationFragment extends BaseFragment implements WbShareCallback {
    private TikTokAdapter tikTokAdapter;
    /**
     * Backing list for the adapter, indexed by pager positions. Each successful page from
     * getNetDate is appended to it. Pull-to-refresh empties it, and initBindInject replaces it
     * with a new empty list.
     */
    private List<HomeVideoBean> mVideoList=new ArrayList<>();
    private ShareDialog shareDialog;
    private CommentDialogFragment dialogFragment;
    /**
     * Comment count of the current video. cover parses it from the bean, and each successful post
     * adds one to it locally. It is handed to the dialog on every list load.
     */
    private int mComments = 0;
    /**
     * Share count of the current video. cover parses it, and shareSuc adds one to it after the
     * server accepts a share.
     */
    private int sharesNum = 0;
    /**
     * Platform code that shareSuc sends with the share report: weixin, timeline, qq, qzone or
     * weibo. The share dialog sets it before it starts any share.
     */
    private String platform;
    /**
     * Top-level comments of the current video as the server last returned them. It stays null
     * until the first load. Dialog callbacks address its entries by index, and the replies inside
     * each entry by a second index, so it must match what the dialog shows.
     */
    private List<CommentsListBean> commentsListBeans;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.contentWrap)
    LinearLayout contentWrap;
    @BindView(R.id.view_net_error)
    View view_net_error;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    /**
     * Edge length in pixels of the square thumbnail built for Weibo and WeChat shares.
     */
    private static final int THUMB_SIZE = 150;

    private Tencent mTencent;
    /**
     * shearTitle, shearDesc, shearUrl and shearImageUrl hold the share title, description, link
     * and image of the video now playing. startPlay copies them from its share_info, and every
     * share method reads them.
     */
    private String shearTitle;
    private String shearDesc;
    private String shearUrl;
    private String shearImageUrl;
    /**
     * Created lazily in initBindInject and used on a worker thread by shareToWeibo.
     */
    WbShareHandler shareHandler = null;

    /**
     * Adapter position of the video now playing. It is reset to 0 on refresh and set on each page
     * selection. The share, like and comment requests read it, some of them again inside their
     * callbacks.
     */
    private int mCurrentPosition = 0;

    /**
     * The one player for the whole feed. startPlay moves it into whichever item becomes visible
     * instead of creating a player per item.
     */
    private IjkVideoView mIjkVideoView;
    /**
     * The overlay attached to the player, with the like, comment and share controls plus labels.
     * cover refreshes it for each video.
     */
    private TikTokController mTikTokController;
    /**
     * Texts collected for the overlay's rolling comment line. cover clears it, and it is emptied
     * again after each comment-list load.
     */
    List<String> list = new ArrayList<>();
    /**
     * Latch that lets a double tap like the current video at most once. cover resets it to 0 for
     * each page.
     */
    int doubleC = 0;
    /**
     * Placeholder line shown in the rolling comment text when a video has no comments. It is
     * filled in init.
     */
    List<String> listNo = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * WeChat scene for the next send. The WeChat worker thread sets it from the share type and
     * copies it into the request.
     */
    private int mTargetScene = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Static handle to the most recently bound instance, assigned in initBindInject.
     */
    public static LocationFragment locationFragment;
    /**
     * Created on the fragment's thread. getAward uses it to delay the countdown start by 2
     * seconds.
     */
    Handler handler=new Handler();

    /**
     * Exposes the shared player so other code can control playback. It returns null until
     * initVideoAdapter has run.
     */
    public IjkVideoView getmIjkVideoView() {
        return mIjkVideoView;
    }


    /**
     * Last award response. Its left value drives the countdown length, and its coin value drives
     * the gold label.
     */
    private AwardBean awardBean = new AwardBean();
    /**
     * Seconds until the next award, as the server reports them. getAward converts the value to
     * milliseconds for the countdown.
     */
    private int TIME_DOWN;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_location;
    }

    /**
     * Wires the fragment once its views are bound. The comment dialog and the adapter are created
     * before getNetDate is called, because the load result calls tikTokAdapter.setNewData and
     * later pages call into dialogFragment. The share dialog is created last and is needed only
     * when the share button is pressed.
     */
    @Override
    public void initBindInject(Object bind, View view) {
        // The Weibo handler is built once, but registerApp runs on every bind.
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(getActivity());
        }
        shareHandler.registerApp();
        locationFragment = this;
        // Starting from an empty list means a second bind does not append to an earlier feed.
        mVideoList=new ArrayList<>();

        // The QQ SDK instance is created with the application context rather than the activity.
        // shareQQ uses it for both QQ and QZone.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());

        // Looks up the same id as the bound rv field. initVideoAdapter and startPlay work through
        // this reference.
        mRecyclerView = view.findViewById(R.id.rv);

        initCommentDialog();

        initVideoAdapter();

        getNetDate();

        initShareDialog();

        // Pull-to-refresh resets the position and clears the feed before it fetches. The first
        // page then lands at position 0, and onInitComplete plays it from there.
        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPosition=0;
                mVideoList.clear();
                tikTokAdapter.notifyDataSetChanged();
                getNetDate();
            }
        });

        // Retry fetches another page without clearing, so the result is appended to whatever
        // mVideoList already holds.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetDate();
            }
        });
    }

    /**
     * Builds the share sheet. Each branch sets platform before it starts the share, because
     * shareSuc reads that field when it reports the share. For example, choosing QZone sets
     * platform to qzone and calls shareQQ, which takes the QZone path with req_type 0.
     */
    private void initShareDialog() {
        shareDialog = new ShareDialog(getActivity()) {
            @Override
            public void showShare(String type) {
                if (type.equals("wechat") || type.equals("wechatMoments")) {
                    if (type.equals("wechat")) {
                        platform="weixin";
                    }else{
                        platform="timeline";
                    }
                    shareUrlToWx(type);
                } else if (type.equals("QQ") || type.equals("QZone")) {
                    if (type.equals("QQ")){
                        platform="qq";
                    }else{
                        platform="qzone";
                    }
                    shareQQ(type);
                } else if (type.equals("weibo")) {
                    platform="weibo";
                    shareToWeibo();
                } else if (type.equals("report")) {
                    // Report opens ReportActivity for the video now at mCurrentPosition and passes
                    // its id as video_id.
                    Intent intent = new Intent(getActivity(),ReportActivity.class);
                    intent.putExtra("video_id",mVideoList.get(mCurrentPosition).getId());
                    startActivity(intent);
                }
            }
        };

        // Dismissing the sheet shows the floating window again, which the share button hides when
        // it opens the sheet. This call does not check login.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FloatWindow.get().show();
            }
        });
    }

    /**
     * 初始化视频播放器和列表
     */
    private void initVideoAdapter(){
        // One player and one controller are created here and reused for every item. The
        // controller's relative layout starts hidden.
        mIjkVideoView = new IjkVideoView(Objects.requireNonNull(getActivity()));
        // With looping off, playback reaches its end and lands in onPlayStateChanged, which
        // restarts it by hand.
        mIjkVideoView.setLooping(false);

        mTikTokController = new TikTokController(Objects.requireNonNull(getActivity()));
        mTikTokController.relativeLayout().setVisibility(View.GONE);
        mIjkVideoView.setVideoController(mTikTokController);
        mIjkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                //播放结束后重新播放
                if (playState == 5){
                    // The replay releases the player and starts it again on the same URL. Mute is
                    // reapplied from AppConfig.voiceState after the start, as on every other start
                    // path in this fragment.
                    MyApplication.getInstance().setStartPtogress(false);
                    mIjkVideoView.release();
                    mIjkVideoView.start();
                    mIjkVideoView.setMute(!AppConfig.voiceState);
                }
            }
        });
        // The adapter starts with no data, and getNetDate supplies the list later.
        tikTokAdapter = new TikTokAdapter(R.layout.item_tik_tok,null);
        // Vertical paging layout. Its listener callbacks, rather than scroll events, drive
        // playback and the overlay.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager)
        ;
        mRecyclerView.setAdapter(tikTokAdapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //播放第一条
                MyApplication.getInstance().setStartPtogress(true);
                // The first layout plays mCurrentPosition, which is 0 after a fresh load or a
                // refresh. The order is startPlay, then start, then mute, then cover.
                startPlay(mCurrentPosition);
                mIjkVideoView.start();
                mIjkVideoView.setMute(!AppConfig.voiceState);
                cover(mCurrentPosition);

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the one playing, so a release callback
                // for some other page does not stop the current video.
                if (mCurrentPosition == position) {
                    mIjkVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                MyApplication.getInstance().setStartPtogress(true);
                // Loads the next page when the selected item is one before the middle of the list.
                // With 10 videos, position 4 triggers the load. With 11 videos, 11/2 is 5, so
                // position 4 again. After the new page is appended, the trigger point moves
                // further down the list.
                if (position+1==mVideoList.size()/2){
                    getNetDate();
                }
                // mCurrentPosition is set before startPlay and cover, because both of them and the
                // overlay handlers read it.
                mCurrentPosition = position;
                startPlay(mCurrentPosition);
                mIjkVideoView.start();
                mIjkVideoView.setMute(!AppConfig.voiceState);

                cover(mCurrentPosition);
            }
        });
        mTikTokController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Handles the overlay buttons. Each one first sends a logged-out user to LoginActivity and
        // stops there.
        mTikTokController.setOnClick2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.likeView:
                        //点赞/取消点赞
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        Log.e("ischecked","" + mTikTokController.getLikeView().isChecked());
                        // The like view is read before it is toggled: unchecked means send a like,
                        // checked means cancel one. The view flips at once, but the count label
                        // changes only when the request succeeds.
                        if (!mTikTokController.getLikeView().isChecked()) {
                            //请求点赞接口
                            getPraise();
                        }else{
                            //请求取消点赞接口
                            getPraiseCancel();
                        }

                        mTikTokController.getLikeView().toggle();
                        break;
                    case R.id.tv_pinglun:
                        //评论按钮
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // Hides the floating window while the comment dialog is open. The dialog's
                        // Finish callback shows it again.
                        FloatWindow.get().hide();
                        dialogFragment.show(getFragmentManager(),"dialog");
                        break;
                    case R.id.tv_share:
                        //分享按钮
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        shareDialog.show();
                        FloatWindow.get().hide();
                        break;
                }
            }
        });
    }

    /**
     * 初始化评论
     */
    private void initCommentDialog(){
        // The dialog is built once with mComments as it stands at that moment. Later counts reach
        // it through setComments.
        dialogFragment = CommentDialogFragment.newInstance(mComments);
        // Routes dialog events to requests. The lv0 positions index commentsListBeans, and the
        // level2 positions index the replies of that entry. Every post goes to the video at
        // mCurrentPosition.
        dialogFragment.setCommentDialogClickListener(new CommentDialogClickListener() {

            @Override
            public void Finish() {
                FloatWindow.get().show();
                dialogFragment.dismiss();
            }

            @Override
            public void subVideoComment(String content) {
                subComment_Video(mCurrentPosition,content);
            }

            @Override
            public void onLeven0_itemClick(int lv0_postion, int commentId,String content) {
                subLeve0Comment(mCurrentPosition,lv0_postion,content,commentId);
            }

            @Override
            public void onLeven0_zanClick(int commentId, int isZaned, int mposition, int lv0_postion) {
                // The first argument picks the target: 0 is a top-level comment and 1 is a reply.
                // onZanClick uses it to choose which count to adjust.
                onZanClick(0,commentId,isZaned,mposition,lv0_postion,0);
            }

            @Override
            public void onLeven1_itemClick(int commentId,String content,int mposition, int lv0_postion, int level2_postion) {
                subLeve1Comment(mCurrentPosition,content,commentId,mposition, lv0_postion, level2_postion);
            }

            @Override
            public void onLeven1_zanClick(int commentId, int isZaned, int mposition, int lv0_postion, int level2_postion) {
                onZanClick(1,commentId,isZaned,mposition,lv0_postion,level2_postion);
            }

            @Override
            public void onMoreComments(int commentId ,int dataPosition) {
                // Fetches the replies of one top-level comment. dataPosition is that comment's
                // index in commentsListBeans, where the replies are stored.
                getMoreCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()),commentId,dataPosition);
            }
        });
    }

    /**
     * 开始播放
     *
     * @param position 当前位置
     */
    private void startPlay(int position) {
        // The share fields are copied first, so a share started while this video plays uses this
        // video's information.
        shearTitle=mVideoList.get(position).getShare_info().getTitle();
        shearUrl=mVideoList.get(position).getShare_info().getUrl();
        shearDesc=mVideoList.get(position).getShare_info().getDesc();
        shearImageUrl=mVideoList.get(position).getShare_info().getImage_url();


        //获取当前的itemView
        View itemView = mRecyclerView.getChildAt(0);
        RelativeLayout relativeLayout;

        // Child 0 is taken as the item being shown. This depends on the paging layout placing the
        // selected full-screen item first. The player is attached to that item's container.
        relativeLayout = itemView.findViewById(R.id.container);

        // Loads the cover image into the controller's thumbnail view, with black as the
        // placeholder while it loads.
        Glide.with(this)
                .load(mVideoList.get(position).getCover_img())
                .placeholder(android.R.color.black)
                .into(mTikTokController.getThumb());
        // A view can have only one parent, so the player is detached from the previous item's
        // layout before it is added here. Without this, addView would throw.
        ViewParent viewParent = mIjkVideoView.getParent();
        if (viewParent instanceof RelativeLayout) {
            ((RelativeLayout) viewParent).removeView(mIjkVideoView);
        }
        relativeLayout.addView(mIjkVideoView);



        // Only the URL is set here. The callers start playback and apply mute afterwards.
        mIjkVideoView.setUrl(mVideoList.get(position).getUrl());
        mIjkVideoView.setScreenScale(5);
        // The play report goes out 2 seconds later for the captured position. Each call posts on a
        // new Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPlay(position);
            }
        },2000);

    }


    /**
     * Reports a play of the video at position. video_id goes into the shared stringMap before the
     * request, and the whole map is cleared on either outcome. Any exception while building the
     * request is caught and ignored, for example a NumberFormatException from an id that is not
     * numeric.
     */
    private void getPlay(int position){
        try {
            MyApplication.myApplication.stringMap.put("video_id", "" + mVideoList.get(position).getId());
            RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getPlay(Integer.parseInt(mVideoList.get(position).getId())),
                    new DHSubscriber<Object>(mContext, false, true) {
                        @Override
                        public void _onError(int code) {
                            MyApplication.myApplication.stringMap.clear();
                        }

                        @Override
                        public void _onNext(Object bean) {
                            MyApplication.myApplication.stringMap.clear();
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * 分享到weibo
     */
    private void shareToWeibo(){
        // Counted when sent: no Weibo result is handed to this fragment, so onWbShareSuccess is
        // not reached.
        shareSuc();
        // 1. 初始化微博的分享消息
        WebpageObject mediaObject = new WebpageObject();
        // The text object carries the description and title. The image object is filled later on
        // the worker thread.
        TextObject textObject = new TextObject();
        textObject.text=shearDesc;
        textObject.title=shearTitle;
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        final ImageObject imageObject = new ImageObject();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If loading or scaling the image throws, the message still goes out with an
                    // empty image object, because the send comes after the catch.
                    Bitmap bmp = ImageCompressUtils.compressImage(ImageCompressUtils.getBitMBitmap(shearImageUrl));
                    Log.e("bmp", "" + ImageCompressUtils.getBitmapSize(bmp));
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    imageObject.setImageObject(thumbBmp);
                    thumbBmp.recycle();
                }catch (Exception e){
                    e.printStackTrace();
                }
                weiboMessage.textObject = textObject;
                weiboMessage.imageObject = imageObject;
                // The send is issued from the worker thread once the message is assembled.
                shareHandler.shareMessage(weiboMessage, false);
            }
        }).start();

    }

    /**
     * Counts the share through shareSuc, using the platform value the dialog set.
     */
    @Override
    public void onWbShareSuccess() {
        Log.d(TAG,"分享成功");
        shareSuc();
    }

    /**
     * Cancel and failure are only logged, and no count changes.
     */
    @Override
    public void onWbShareCancel() {
        Log.d(TAG,"分享取消");
    }

    @Override
    public void onWbShareFail() {
        Log.d(TAG,"分享失败");
    }

    /**
     * Fetches one page of videos. An error or an empty page hides the list and shows the error
     * view, even when earlier pages are already on screen. A non-empty page is appended and the
     * whole accumulated list is passed to the adapter. Every result ends the refresh spinner.
     */
    private void getNetDate(){
        RxManager.getInstance().doSubscribeFragment(this,NetManager.getInstance().getHttpService().getOpus(),new DHSubscriber<List<HomeVideoBean>>(mContext, false, true) {
            @Override
            public void _onError(int code) {
                refreshLayout.finishRefresh();
                mRecyclerView.setVisibility(View.GONE);
                view_net_error.setVisibility(View.VISIBLE);
            }
            @Override
            public void _onNext(List<HomeVideoBean> bean) {
                refreshLayout.finishRefresh();
                // The ismGrant flag is cleared right after getAward is started, so one grant
                // starts one award chain even though several callbacks check the flag.
                if (MyApplication.myApplication.getLoginOK()){
                    Log.e(TAG,"FloatWindow");
                    FloatWindow.get().show();
                    if(MyApplication.getInstance().ismGrant()){
                        getAward();
                        MyApplication.getInstance().setmGrant(false);
                    }
                }else{
                    FloatWindow.get().hide();
                }
                if (bean==null||bean.size()==0){
                    mRecyclerView.setVisibility(View.GONE);
                    view_net_error.setVisibility(View.VISIBLE);
                }else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    view_net_error.setVisibility(View.GONE);
                    mVideoList.addAll(bean);
                    // Passes the whole accumulated mVideoList, not only the new page.
                    tikTokAdapter.setNewData(mVideoList);
                }
            }
        });
    }

    /**
     * Refreshes the overlay for the video at position. It loads that video's comments for the
     * rolling line, sets the like state without animation, fills in the like, comment and share
     * counts, and binds tap gestures to the like area.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void cover(final int position){
        // Resetting the latch allows one double-tap like on this page.
        doubleC = 0;
        if (list != null && list.size() != 0) {
            list.clear();
        }
        // Called with commentId 0, so it loads the top-level comment list.
        getCommentsList(Integer.parseInt(mVideoList.get(position).getId()),0,0);
        // is_zan 1 shows the video as liked, and any other value shows it as not liked.
        if (mVideoList.get(position).getIs_zan() == 1){
            mTikTokController.getLikeView().setCheckedWithoutAnimator(true);
        }else{
            mTikTokController.getLikeView().setCheckedWithoutAnimator(false);
        }
        mTikTokController.setvideoName(mVideoList.get(position).getTitle());
        mTikTokController.getTv_like().setText(mVideoList.get(position).getZans());
        // Comment and share counts arrive as strings. A value that is not numeric throws
        // NumberFormatException here.
        mComments = Integer.valueOf(mVideoList.get(position).getComments());
        mTikTokController.getTv_pinglun().setText("" + mComments);
        sharesNum = Integer.parseInt(mVideoList.get(position).getShares());
        mTikTokController.getTv_share().setText("" + sharesNum);


        // The rolling comment line stays invisible until this video's comment list arrives.
        mTikTokController.getTv_comment().setVisibility(View.INVISIBLE);
        // MyClickListener separates single taps from double taps. A single tap pauses and shows
        // the controller, or resumes and reports a play. A double tap can only like, never cancel
        // a like.
        mTikTokController.getLike().setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (mIjkVideoView.isPlaying()){
                    mIjkVideoView.pause();
                    mTikTokController.setVisibility(View.VISIBLE);
                }else{
                    mIjkVideoView.resume();
                    getPlay(position);
                }

            }
            @Override
            public void doubleClick() {
                if (!MyApplication.getInstance().getLoginOK()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Once doubleC is 1, further double taps on this page do nothing until cover runs
                // again.
                if (doubleC==0){
                    doubleC=1;
                    if (!mTikTokController.getLikeView().isChecked()) {
                        //请求点赞接口
                        getPraise();
                        mTikTokController.getLikeView().toggle();
                    }
                }
            }
        }));

    }

    //分享接口回调显示
    public void shareSuc(){
        // Reports a share of the current video for platform, and the same three values also go
        // into stringMap. Both callbacks clear the map. On success, sharesNum, the bean's shares
        // string and the label all go up by one. The current video is read at call time, so the
        // video on screen at that moment is the one counted.
        MyApplication.myApplication.stringMap.put("type", "video");
        MyApplication.myApplication.stringMap.put("platform", platform);
        MyApplication.myApplication.stringMap.put("data", mVideoList.get(mCurrentPosition).getId());
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getShare("video",platform,mVideoList.get(mCurrentPosition).getId())
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }

                    @Override
                    public void _onNext(Object bean) {
                        MyApplication.myApplication.stringMap.clear();
                        sharesNum++;
                        mVideoList.get(mCurrentPosition).setShares(""+sharesNum);
                        mTikTokController.getTv_share().setText(""+sharesNum);
                    }
                });
    }

    //点赞接口
    private void getPraise() {
        // Likes the current video. On success the bean is marked is_zan 1 and its zans string goes
        // up by one, so "12" becomes "13" on both the bean and the label.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getPraise(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()))
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {
                        mVideoList.get(mCurrentPosition).setIs_zan(1);
                        int lCount = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans()) + 1;
                        mVideoList.get(mCurrentPosition).setZans(String.valueOf(lCount));
                        mTikTokController.getTv_like().setText(String.valueOf(lCount));
                    }
                });
    }

    //取消点赞接口
    private void getPraiseCancel() {
        // Cancels the like on the current video. On success is_zan becomes 0 and zans goes down by
        // one, so "12" becomes "11" on both the bean and the label.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getPraiseCancel(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()))
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {
                        mVideoList.get(mCurrentPosition).setIs_zan(0);
                        int lCount = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans()) - 1;
                        mVideoList.get(mCurrentPosition).setZans(String.valueOf(lCount));
                        mTikTokController.getTv_like().setText(String.valueOf(lCount));
                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The loop runs once, so listNo holds a single placeholder line per init call.
        for (int i = 0; i < 1; i++) {
            listNo.add("暂无评论，快去评论吧！");
        }
    }

    /**
     * 分享到QQ
     * @param type
     */
    public void shareQQ(String type) {
        // 分享的消息是 QQ好友->图文消息，QQ空间
        if(type.equals("QQ")) {
            // A QQ friend share sends req_type 1 with title, summary, target link and a single
            // image URL. ShareUiListener receives the result, and only its onComplete reports the
            // share.
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shearTitle);
            params.putString("summary", shearDesc);
            params.putString("targetUrl", shearUrl);
            final ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(shearImageUrl);
            params.putStringArrayList("imageUrl", imgUrlList);
            mTencent.shareToQQ(getActivity(), params, new ShareUiListener());
        }else{
            // The QZone share sends the same fields with req_type 0 and goes through shareToQzone.
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 0);
            bundle.putString("title", shearTitle);// 标题
            bundle.putString("summary", shearDesc);// 摘要
            bundle.putString("targetUrl", shearUrl);// 内容地址
            final ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(shearImageUrl);
            bundle.putStringArrayList("imageUrl", imgUrlList);
            mTencent.shareToQzone(getActivity(), bundle, new ShareUiListener());
        }

    }

    /**
     * 分享到微信
     * @param type
     */
    public void shareUrlToWx(final String type) {
        // shareSuc runs before the request is built, so the count goes up once the server accepts
        // the report, whatever happens afterwards in WeChat.
        shareSuc();
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shearUrl;
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shearTitle;
        msg.description = shearDesc;

        // A thumbnail made from the launcher icon is built on the calling thread as a fallback. It
        // is held in a one-element array so the worker thread can replace it.
        Bitmap bmpLaunch = ImageCompressUtils.compressImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        final Bitmap[] thumbBmp = {Bitmap.createScaledBitmap(bmpLaunch, THUMB_SIZE, THUMB_SIZE, true)};
        bmpLaunch.recycle();
        new Thread(new Runnable() {
            @Override
            public void run() {

                Bitmap bmp = null;
                try {
                    // If fetching or scaling the cover image throws, thumbBmp[0] keeps the
                    // launcher-icon thumbnail, and the message still goes out.
                    bmp = ImageCompressUtils.compressImage(ImageCompressUtils.getBitMBitmap(shearImageUrl));
                    Log.e("Bitmap", "" + ImageCompressUtils.getBitmapSize(bmp));
                    thumbBmp[0] = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The thumbnail is converted to bytes for the message after the try block, so
                // whichever bitmap survived is used.
                msg.thumbData = Util.bmpToByteArray(thumbBmp[0], true);

                // 0: 微信好友, 1: 朋友圈
                if (type.equals("wechat")) {
                    mTargetScene = 0;
                } else if (type.equals("wechatMoments")) {
                    mTargetScene = 1;
                }

                // The request pairs the message with a transaction id from buildTransaction and
                // the chosen scene. It is sent through the app-wide api object.
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                MyApplication.getInstance().api.sendReq(req);
            }
        }).start();


    }

    /**
     * Builds a request id from the type followed by System.currentTimeMillis(). A null type gives
     * the bare millisecond value.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //评论数据
    private void subComment_Video(final int position, final String content) {
        // Posts a top-level comment on the video at position. On success it bumps the count
        // everywhere, asks for a fresh list, puts the posted text on the rolling line, and inserts
        // the returned comment at the top of commentsListBeans.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position).getId()),content)
                , new DHSubscriber<CommentsListBean>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(CommentsListBean bean) {
                        mComments++;
                        dialogFragment.setComments(mComments);
                        mVideoList.get(position).setComments(String.valueOf(mComments));
                        mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));

                        // The reload is asynchronous. When it returns it replaces
                        // commentsListBeans, so the local insert below covers the time until then.
                        getCommentsList(Integer.parseInt(mVideoList.get(position).getId()));
                        list.add(content);
                        mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                        mTikTokController.getTv_comment().setPageSize(1);
                        mTikTokController.getTv_comment().setRollingText(list);
                        mTikTokController.getTv_comment().resume();


                        // Before getCommentsList has loaded a list, the new comment starts one.
                        if (commentsListBeans == null) {
                            commentsListBeans = new ArrayList<>();
                        }
                        commentsListBeans.add(0,bean);
                        dialogFragment.setDate(commentsListBeans);

                    }
                });
    }

    //获取更多评论
    private void getMoreCommentsList(final int videoId, final int commentId, final int dataPosition) {

        // video_id and comment_id go into stringMap for the request, and both callbacks clear the
        // map.
        MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        MyApplication.myApplication.stringMap.put("comment_id", "" + commentId);
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getComments(videoId,commentId)
                , new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }

                    @Override
                    public void _onNext(List<CommentsListBean> bean) {
                        MyApplication.myApplication.stringMap.clear();
                        // Each returned comment is copied field by field into a RepliesBean. The
                        // copies replace the replies of the comment at dataPosition, which
                        // requires commentsListBeans to be loaded and to still hold that index.
                        List<CommentsListBean.RepliesBean> repliesBeans = new ArrayList<>();
                        for (int i=0;i<bean.size();i++){
                            CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                            repliesBean.setAvatar(bean.get(i).getAvatar());
                            repliesBean.setContent(bean.get(i).getContent());
                            repliesBean.setId(bean.get(i).getId());
                            repliesBean.setCreated_at(bean.get(i).getCreated_at());
                            repliesBean.setIs_zan(bean.get(i).getIs_zan());
                            repliesBean.setNickname(bean.get(i).getNickname());
                            repliesBean.setUser_id(bean.get(i).getUser_id());
                            repliesBean.setZans(bean.get(i).getZans());
                            repliesBeans.add(repliesBean);
                        }

                        commentsListBeans.get(dataPosition).setReplies(repliesBeans);

                        dialogFragment.setDate(commentsListBeans);
                        dialogFragment.setComments(mComments);

                    }
                });
    }

    //发布评论列表
    private void subLeve0Comment(final int postion,final int leve0_postion, String content,final int commentId  ) {

        // Replies to a top-level comment. The new reply takes its fields from the server bean,
        // except the content, which is the text typed locally. It is inserted first in the replies
        // of the comment at leve0_postion.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(postion).getId()),commentId,content)
                , new DHSubscriber<CommentsListBean>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(CommentsListBean bean) {
                        mComments++;
                        dialogFragment.setComments(mComments);
                        mVideoList.get(postion).setComments(String.valueOf(mComments));
                        mTikTokController.getTv_pinglun().setText(String.valueOf(mComments));

                        CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                        repliesBean.setReplies(bean.getReplies());
                        repliesBean.setAvatar(bean.getAvatar());
                        // Uses the local text rather than the server's copy of it.
                        repliesBean.setContent(content);
                        repliesBean.setCreated_at(bean.getCreated_at());
                        repliesBean.setNickname(bean.getNickname());
                        repliesBean.setUser_id(bean.getUser_id());
                        repliesBean.setZans(bean.getZans());
                        repliesBean.setIs_zan(bean.getIs_zan());
                        repliesBean.setId(bean.getId());
                        commentsListBeans.get(leve0_postion).getReplies().add(0,repliesBean);

                        dialogFragment.setDate(commentsListBeans);

                    }
                });
    }

    /**
     * isZaned 0 means the comment is not yet liked, so it sends a like. Any other value cancels
     * the like. type 0 addresses a top-level comment, and 1 addresses the reply at level2_postion
     * of that comment.
     */
    public void onZanClick(int type,final int commentId,int isZaned,int mposition,int lv0_postion,int level2_postion){
        if (isZaned==0){
            //点赞
            getCommentsZan(type,commentId,mposition,lv0_postion,level2_postion);
        }else{
            //取消点赞
            getCommentsZanCancel(type,commentId,mposition,lv0_postion,level2_postion);
        }

    }

    //取消点赞评论
    private void getCommentsZanCancel(final int type,final int commentId,final int mposition,final int lv0_postion,final int level2_postion) {
        // Cancels a comment like. On success the local count for the comment goes down by one, so
        // "5" becomes "4", is_zan becomes 0, and the whole list is pushed to the dialog again.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getCommentZanCancel(commentId)
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {
                        if (type==0){
                            int lCount = Integer.valueOf(commentsListBeans.get(lv0_postion).getZans()) - 1;
                            commentsListBeans.get(lv0_postion).setZans(String.valueOf(lCount));
                            commentsListBeans.get(lv0_postion).setIs_zan(0);
                            dialogFragment.setDate(commentsListBeans);
                        }else{

                            int lCount = Integer.valueOf(commentsListBeans.get(lv0_postion).getReplies().get(level2_postion).getZans()) - 1;
                            commentsListBeans.get(lv0_postion).getReplies().get(level2_postion).setZans(String.valueOf(lCount));
                            commentsListBeans.get(lv0_postion).getReplies().get(level2_postion).setIs_zan(0);
                            dialogFragment.setDate(commentsListBeans);
                        }
                    }
                });
    }

    //获取评论列表
    private void getCommentsList(final int videoId) {

        // Loads the top-level comments of a video, with video_id placed in stringMap until either
        // callback clears it.
        MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getComments(videoId)
                , new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }

                    @Override
                    public void _onNext(List<CommentsListBean> bean) {
                        MyApplication.myApplication.stringMap.clear();

                        // The server list replaces commentsListBeans and may be null. The dialog
                        // receives it along with the current count.
                        commentsListBeans = new ArrayList<>();
                        commentsListBeans = bean;
                        dialogFragment.setDate(commentsListBeans);
                        dialogFragment.setComments(mComments);
                        if (commentsListBeans!=null&&commentsListBeans.size()!=0){
                            // Every comment's content is queued for the rolling line. With no
                            // comments the placeholder list is shown instead.
                            for (int i=0;i<commentsListBeans.size();i++){
                                list.add(commentsListBeans.get(i).getContent());
                            }
                        }

                        mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                        mTikTokController.getTv_comment().setPageSize(1);
                        if (list!=null&&list.size()!=0){
                            mTikTokController.getTv_comment().setRollingText(list);
                        }else{
                            mTikTokController.getTv_comment().setRollingText(listNo);
                        }

                        mTikTokController.getTv_comment().resume();
                        // list is emptied after being handed over, so the next load starts
                        // collecting from nothing.
                        list.clear();
                    }
                });
    }

    //发布评论
    private void subLeve1Comment(final int postion, String content,final int commentId ,final int mposition,final int lv0_postion,final  int level2_postion) {

        // Replies to a reply. The new entry is inserted right after the reply it answers, so
        // answering the reply at index 2 of a top-level comment puts the new one at index 3. As in
        // subLeve0Comment, the content comes from the local text.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(postion).getId()),commentId,content)
                , new DHSubscriber<CommentsListBean>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(CommentsListBean bean) {
                        mComments++;
                        dialogFragment.setComments(mComments);
                        mVideoList.get(postion).setComments(String.valueOf(mComments));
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
                        commentsListBeans.get(lv0_postion).getReplies().add(level2_postion+1,repliesBean);
                        dialogFragment.setDate(commentsListBeans);

                    }
                });
    }

    //点赞一级评论
    private void getCommentsZan(final int type,final int commentId,final int position, final int lv0_position,final int Iv2_position) {
        // Likes a comment. On success, type 0 adds one to the top-level comment at lv0_position
        // and type 1 adds one to its reply at Iv2_position, so "5" becomes "6". is_zan is set to 1
        // and the list is pushed to the dialog.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getCommentZan(commentId)
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {
                        if (type==0){
                            int lCount = Integer.valueOf(commentsListBeans.get(lv0_position).getZans()) + 1;
                            commentsListBeans.get(lv0_position).setZans(String.valueOf(lCount));
                            commentsListBeans.get(lv0_position).setIs_zan(1);
                            dialogFragment.setDate(commentsListBeans);
                        }else{

                            int lCount = Integer.valueOf(commentsListBeans.get(lv0_position).getReplies().get(Iv2_position).getZans()) + 1;
                            commentsListBeans.get(lv0_position).getReplies().get(Iv2_position).setZans(String.valueOf(lCount));
                            commentsListBeans.get(lv0_position).getReplies().get(Iv2_position).setIs_zan(1);
                            dialogFragment.setDate(commentsListBeans);
                        }
                    }
                });
    }

    //取消点赞一级评论
    private void getCommentsZanCancel(int commentId) {
        // Cancels a comment like by id, then reloads the top-level list of the current video
        // instead of adjusting counts locally.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getCommentZanCancel(commentId)
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {
                        getCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()),0,0);
                    }
                });
    }

    /**
     * Result listener for QQ and QZone shares. Only completion reports the share; errors and
     * cancels do nothing.
     */
    private class ShareUiListener implements IUiListener
    {

        @Override
        public void onComplete(final Object arg0)
        {
            shareSuc();
        }

        @Override
        public void onError(final UiError arg0)
        {

        }

        @Override
        public void onCancel()
        {
        }
    }


    /**
     * 根据评论内容发送请求
     * @param postion
     * @param content
     */
    private void subComment(final int postion, final String content,final int commentId) {
        // commentId 0 selects the top-level comment endpoint, and any other value selects the
        // reply endpoint. On success the top-level list of the current video is reloaded.
        Observable observable;
        if (commentId==0){
            observable = NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(postion).getId()),content);
        }else{
            observable = NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(postion).getId()),commentId,content);
        }
        RxManager.getInstance().doSubscribeFragment(this, observable
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {
                        getCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()),0,0);
                    }
                });
    }


    /**
     * commentId 0 loads the top-level comments, and any other value loads the replies of that
     * comment. stringMap gets video_id, plus comment_id for replies. The result replaces
     * commentsListBeans and refreshes the rolling line the same way the one-argument version does.
     */
    private void getCommentsList(int videoId,int commentId,int level0_postion) {
        Observable<HttpResultData<List<CommentsListBean>>> observable;
        if (commentId!=0){
            observable    = NetManager.getInstance().getHttpService().getComments(videoId,commentId);
            MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
            MyApplication.myApplication.stringMap.put("comment_id", "" + commentId);
        }else{
            observable   = NetManager.getInstance().getHttpService().getComments(videoId);
            MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        }

        RxManager.getInstance().doSubscribeFragment(this, observable
                , new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {
                        MyApplication.myApplication.stringMap.clear();
                    }

                    @Override
                    public void _onNext(List<CommentsListBean> bean) {
                        MyApplication.myApplication.stringMap.clear();
                        commentsListBeans = bean;
                        dialogFragment.setDate(commentsListBeans);
                        dialogFragment.setComments(mComments);
                        if(commentsListBeans!=null&&commentsListBeans.size()!=0){
                            for (int i=0;i<commentsListBeans.size();i++){
                                list.add(commentsListBeans.get(i).getContent());
                            }
                        }
                        mTikTokController.getTv_comment().setVisibility(View.VISIBLE);
                        mTikTokController.getTv_comment().setPageSize(1);
                        // The rolling line shows the collected texts when there are any and falls
                        // back to the placeholder otherwise.
                        if (list!=null&&list.size()!=0){
                            mTikTokController.getTv_comment().setRollingText(list);
                        }else{
                            mTikTokController.getTv_comment().setRollingText(listNo);
                        }
                        mTikTokController.getTv_comment().resume();
                        list.clear();
                    }
                });
    }


    /**
     * Likes a comment by id. A success changes no local state, and errors are ignored.
     */
    private void getCommentsZan(int commentId) {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getCommentZan(commentId)
                , new DHSubscriber<Object>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(Object bean) {

                    }
                });
    }

    /**
     * Becoming visible starts the player with the saved mute state and syncs the floating window
     * with the login state. Becoming hidden pauses the player. mIjkVideoView can be null here,
     * because this hint may arrive before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (MyApplication.myApplication.getLoginOK()){
                FloatWindow.get().show();
                if(MyApplication.getInstance().ismGrant()){
                    getAward();
                    MyApplication.getInstance().setmGrant(false);
                }
            }else{
                FloatWindow.get().hide();
            }
            if (mIjkVideoView != null) {
                mIjkVideoView.start();
                mIjkVideoView.setMute(!AppConfig.voiceState);
            }
        }else{
            if (mIjkVideoView != null) {
                mIjkVideoView.pause();
            }
        }
    }

    /**
     * 获取奖励
     */
    private void getAward() {
        // Fetches the award state and shows the coin amount when it is nonzero. After 2 seconds it
        // starts the shared circular countdown for left seconds, so left 30 gives 30000 ms. The
        // countdown's finish calls getAward again, so the requests chain as long as each countdown
        // completes.
        RxManager.getInstance().doSubscribeFragment(this,NetManager.getInstance().getHttpService().getAward(),
                new DHSubscriber<AwardBean>(mContext, false, true) {
                    @Override
                    public void _onError(int code) {

                    }

                    @Override
                    public void _onNext(AwardBean bean) {
                        awardBean = bean;
                        TIME_DOWN = awardBean.getLeft();
                        if (awardBean.getCoin()!=0) {
                            MyApplication.getInstance().tv_gold.setVisibility(View.VISIBLE);
                            MyApplication.getInstance().tv_gold.setText(awardBean.getCoin() + "");
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().countDownCircleProgressView.startCountDown(0f, TimeUnit.SECONDS.toMillis(TIME_DOWN), new BaseCountDownCircleProgressView.OnCountDownListener() {

                                    @Override
                                    public void onTick(long surplus) {
                                        // The first tick hides the coin label that the award
                                        // response just showed.
                                        MyApplication.getInstance().tv_gold.setVisibility(View.INVISIBLE);

                                    }

                                    @Override
                                    public void onFinish() {
                                        getAward();
                                    }
                                });

                            }
                        },2000);

                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Resumes playback only when MyApplication reports the content as MenuAfragment and its
        // isTikTokVisibleHint flag is false.
        if (MyApplication.getContent().equals("MenuAfragment")&&!MyApplication.isTikTokVisibleHint()) {
            if (mIjkVideoView != null) {
                mIjkVideoView.start();
                mIjkVideoView.setMute(!AppConfig.voiceState);
            }
        }
        // Syncs the floating window with the login state and starts the award chain if a grant is
        // pending.
        if (MyApplication.myApplication.getLoginOK()){
            Log.e(TAG,"FloatWindow");
            FloatWindow.get().show();
            if(MyApplication.getInstance().ismGrant()){
                getAward();
                MyApplication.getInstance().setmGrant(false);
            }
        }else{
            FloatWindow.get().hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback. The floating window and the award check below still run, the same as in
        // onResume.
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }

        if (MyApplication.myApplication.getLoginOK()){
            Log.e(TAG,"FloatWindow");
            FloatWindow.get().show();
            if(MyApplication.getInstance().ismGrant()){
                getAward();
                MyApplication.getInstance().setmGrant(false);
            }
        }else{
            FloatWindow.get().hide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        // Pauses playback again when the fragment stops; the player is only paused, not released.
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Releases the player's resources. This is the only lifecycle callback here that releases
        // it.
        if (mIjkVideoView != null) {
            mIjkVideoView.release();
        }
    }


    /**
     * Log tag used by this fragment's log calls.
     */
    private static final String TAG = "TikTokActivity";

}
