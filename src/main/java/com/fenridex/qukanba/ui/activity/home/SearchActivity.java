/*
 * A search screen: the user types in a search box, sees matching suggestions, and gets a
 * vertically paged list of matching videos whose fully visible item plays automatically. initData
 * reads the "searchContent" extra and calls getSearchData. Each text change calls getSearchList
 * for suggestions from the server and doChangeColor, which filters them locally and switches which
 * list is shown. Before each request, the request parameters are put into
 * MyApplication.myApplication.stringMap, and both callbacks clear it. Comment, like and share
 * actions all act on mVideoList at mCurrentPosition, so a child click must set that index before
 * these requests run.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.CommentsListBean;
import com.fenridex.qukanba.bean.video.HomeVideoBean;
import com.fenridex.qukanba.dialog.CommentDialogFragment;
import com.fenridex.qukanba.dialog.ShareDialog;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.listener.CommentDialogClickListener;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.ui.adapter.SearchResultAdapter;
import com.fenridex.qukanba.ui.adapter.video.SearchVideoAdapter;
import com.fenridex.qukanba.utils.DisplayUtil;
import com.fenridex.qukanba.utils.ImageCompressUtils;
import com.fenridex.qukanba.utils.SPUtils;
import com.fenridex.qukanba.utils.Util;
import com.fenridex.qukanba.view.FairySearchView;
import com.fenridex.qukanba.view.RotateIjkVideoView;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Two RecyclerViews share one screen: recyclerView lists suggestions through searchAdapter, and
 * rlSearch lists video results through searchResultAdapter. As a WbShareCallback, the activity
 * receives the result of a shareToWeibo call when onActivityResult hands the result intent to
 * shareHandler.doResultIntent.
 */
public class SearchActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shows the volume icon; onClick swaps its image and AppConfig.voiceState together, and
     * initView picks the starting image from the same flag.
     */
    @BindView(R.id.image_yl)
    ImageView textViewCancel;
    /**
     * initView gives it top padding equal to the status bar height, so its content starts below
     * the status bar.
     */
    @BindView(R.id.ll_view)
    RelativeLayout llView;
    /**
     * Made visible only when getSearchData gets an empty result, which also hides both lists.
     */
    @BindView(R.id.base_empty_tv)
    LinearLayout baseEmptyTv;
    /**
     * Suggestion list backed by searchAdapter; doChangeColor shows it while the search text is
     * non-empty.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_view)
    FairySearchView fairySearchView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * 这是分享视频微信
     */
    private static final int THUMB_SIZE = 100;
    private static final String TAG = "SearchActivity";
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver mItemViewListClickReceiver;
    List<HomeVideoBean> mVideoList = new ArrayList<>();
    /**
     * Despite its name, this is the video result list: initVideoAdapter gives it
     * searchResultAdapter, a footer and the autoplay scroll listener.
     */
    @BindView(R.id.rl_search)
    RecyclerView rlSearch;
    /**
     * Suggestions on screen: getSearchList and doChangeColor clear it and refill it in place, then
     * notify searchAdapter. The suggestion click handler reads the tapped text from it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<String> list = new ArrayList<>();
    /**
     * The last suggestion response, which doChangeColor filters into list.
     */
    private List<String> mAllList = new ArrayList<>();
    private SearchResultAdapter searchAdapter;

    /**
     * shearTitle, shearDesc, shearImageUrl and shearUrl are copied from the tapped item's
     * share_info on every child click. The share methods read them later, so they always describe
     * the last video whose child view was tapped.
     */
    private String shearTitle;
    private String shearDesc;
    private String shearImageUrl;
    private String shearUrl;
    /**
     * Report name of the chosen share target ("weixin", "timeline", "qq", "qzone" or "weibo").
     * showShare sets it just before calling a share method, because each share method first calls
     * shareSuc, which sends this value.
     */
    private String platform;

    private Tencent mTencent;
    SearchVideoAdapter searchResultAdapter;
    /**
     * Created only while still null, then registerApp is called on it in initView;
     * onActivityResult passes every result intent to it.
     */
    WbShareHandler shareHandler = null;
    /**
     * Query sent by getSearchData. initData sets it from the intent extra; entering text or
     * tapping a suggestion sets it from the search box.
     */
    private String search = "";

    /**
     * Player most recently taken from a result row, either by autoPlayVideo or by the runnable
     * posted after a search. onPause, onRestart and onDestroy pause, resume and release it, and
     * the volume toggle mutes or unmutes it.
     */
    RotateIjkVideoView ijkVideoView;
    /**
     * Filled from the tapped video's comments string when the dialog opens. Each successful
     * comment submission adds one and writes the new value back into that video.
     */
    private int mComments = 0;//评论的条数
    private View view;
    /**
     * One dialog is created in initView and reused for every video; each response replaces its
     * contents through setDate and setComments.
     */
    private CommentDialogFragment dialogFragment;
    /**
     * Scratch value for shareSuc: the parsed share count plus one, written back to the item as a
     * string.
     */
    private int sharesNum = 0;//分享的数量
    /**
     * Index into mVideoList of the item whose comment, like or share control was last tapped.
     * Every comment, like, share and play request reads it, so it must be set before those
     * requests start.
     */
    private int mCurrentPosition = 0;
    /**
     * Top-level comments of the current video. level0Position indexes this list, and
     * level1Position indexes the replies list of one of its entries.
     */
    private List<CommentsListBean> commentsListBeans = new ArrayList<>();//获取评论列表

    /**
     * The toolbar home action closes the screen; the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows or hides the floating window by login state. After initVideoAdapter runs, this
        // method hides the window again whatever this branch chose.
        if (MyApplication.myApplication.getLoginOK()) {
            FloatWindow.get().show();
        } else {
            FloatWindow.get().hide();
        }
        // The receiver only hears local broadcasts with action "android.intent.action.qukanba";
        // onDestroy unregisters it.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.qukanba");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //在这里进行处理客户端发来的消息
                if (intent.hasExtra("playState")) {
                    // For "playing", the isStartPtogress flag picks between starting and stopping
                    // the countdown view. autoPlayVideo and the post-search runnable set that flag
                    // to true before playing, and the play-state listener sets it to false.
                    if (intent.getStringExtra("playState").equals("playing")) {
                        if (MyApplication.getInstance().isStartPtogress()) {
                            MyApplication.getInstance().countDownCircleProgressView.startProgress();
                        } else {
                            MyApplication.getInstance().countDownCircleProgressView.stopCountDown();
                        }
                    }
                    // "start" reports a play of the current item through getPlay; it is skipped
                    // while no search results are loaded.
                    if (intent.getStringExtra("playState").equals("start") && mVideoList.size() != 0 && mVideoList != null) {
                        getPlay(mCurrentPosition);
                    }
                    if (intent.getStringExtra("playState").equals("stop")) {
                        MyApplication.getInstance().countDownCircleProgressView.stopCountDown();
                    }
                }
                if (intent.hasExtra("progress")) {
                    // The long value of the "progress" extra is shown as a toast, or 0 when the
                    // extra has no long value.
                    Toast.makeText(context, intent.getLongExtra("progress", 0) + "", Toast.LENGTH_SHORT).show();
                }
            }
        };
        //接收频道发送的广播
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        hideTitleBar();
        initVideoAdapter();
        FloatWindow.get().hide();
        llView.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
        // The handler is built only once, but registerApp runs each time initView does.
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
        }
        shareHandler.registerApp();
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this.getApplicationContext());
        //评论
        dialogFragment = CommentDialogFragment.newInstance(mComments);
        // Every dialog action is routed to a network method. The video is always taken from
        // mCurrentPosition, which the comment button set before opening the dialog.
        dialogFragment.setCommentDialogClickListener(new CommentDialogClickListener() {
            /**
             * 消失评论弹框.
             */
            @Override
            public void Finish() {
                dialogFragment.dismiss();
                FloatWindow.get().hide();
            }

            /**
             * 评论主条目.
             *
             * @param commentsContent the comments content
             */
            @Override
            public void subVideoComment(String commentsContent) {
                subComment_Video(mCurrentPosition, commentsContent);
            }

            /**
             * 子级条目.
             *
             * @param level0Position  the level 0 position
             * @param commentId       the comment id
             * @param commentsContent the comments content
             */
            @Override
            public void onLeven0_itemClick(int level0Position, int commentId, String commentsContent) {
                // The argument order is rearranged here: subLeve0Comment takes the video index,
                // then the level-0 index, the text and the comment id.
                subLeve0Comment(mCurrentPosition, level0Position, commentsContent, commentId);
            }

            /**
             * Level 0 zan click.
             *
             * @param commentId      the comment id
             * @param isZan          the is zan
             * @param position       the position
             * @param level0Position the level 0 position
             */
            @Override
            public void onLeven0_zanClick(int commentId, int isZan, int position, int level0Position) {
                // Type 0 selects the top-level comment at level0Position; level1Position is passed
                // as 0 because the type 0 branch never reads it.
                onZanClick(0, commentId, isZan, position, level0Position, 0);
            }

            /**
             * 孙子评论.
             *
             * @param commentId      the comment id
             * @param contentStr     the content str
             * @param commentfromId  the commentfrom id
             * @param level0Position the level 0 position
             * @param level1Position the level 1 position
             */
            @Override
            public void onLeven1_itemClick(int commentId, String contentStr, int commentfromId, int level0Position, int level1Position) {
                subLeve1Comment(mCurrentPosition, contentStr, commentId, commentfromId, level0Position, level1Position);
            }

            /**
             * 孙子点赞.
             *
             * @param commentId      the comment id
             * @param isZan          the is zan
             * @param position       the position
             * @param level0Position the level 0 position
             * @param level1Position the level 1 position
             */
            @Override
            public void onLeven1_zanClick(int commentId, int isZan, int position, int level0Position, int level1Position) {
                // Type 1 selects the reply at level1Position inside the top-level comment at
                // level0Position.
                onZanClick(1, commentId, isZan, position, level0Position, level1Position);
            }

            /**
             * 更多.
             *
             * @param mLevel0Position the m level 0 position
             * @param mPosition       the m position
             */
            @Override
            public void onMoreComments(int mLevel0Position, int mPosition) {
                // mLevel0Position becomes getMoreCommentsList's comment id argument, and mPosition
                // becomes the index in commentsListBeans whose replies are replaced.
                getMoreCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()), mLevel0Position, mPosition);
            }
        });
        //判断声音开关状态
        if (AppConfig.voiceState) {
            Glide.with(this).load(R.mipmap.ic_home_volume).into(textViewCancel);
        } else {
            Glide.with(this).load(R.mipmap.ic_home_volume_close).into(textViewCancel);

        }
        //设置RecyclerView 垂直线性布局RecyclerView
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        // The adapter starts with no data; getSearchList and doChangeColor later fill it with
        // list.
        searchAdapter = new SearchResultAdapter(R.layout.item_search_new, null);
        recyclerView.setAdapter(searchAdapter);
        // Tapping a suggestion searches for that exact text and hides the keyboard. Unlike the
        // enter key, it does not save the text to search history.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search = list.get(position);
                getSearchData();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // The screen starts on the result list; doChangeColor switches between the two lists as
        // the text changes.
        recyclerView.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);

        /**
         * 搜索框输入监听
         */
        fairySearchView.setFocusable(true);
        fairySearchView.setFocusableInTouchMode(true);
        fairySearchView.requestFocus();
        //设置返回监听
        fairySearchView.setOnBackClickListener(new FairySearchView.OnBackClickListener() {
            @Override
            public void onClick() {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        //搜索输入变化监听
        fairySearchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            @Override
            public void onEditChanged(String newText) {
                getSearchList(newText);
                doChangeColor(newText);
            }
        });
        //搜索监听
        fairySearchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(String newText) {
                //搜索结果操作
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fairySearchView.getWindowToken(), 0);
                SPUtils.saveSearchHistory(newText);
                search = newText;
                // A new list replaces mVideoList; getSearchData fills it on success and passes it
                // to setNewData.
                mVideoList = new ArrayList<>();
                getSearchData();
            }
        });
    }


    /**
     * 获取视频播放
     *
     * @param mPosition the m position
     */
    private void getPlay(int mPosition) {
        try {
            MyApplication.myApplication.stringMap.put("video_id", "" + mVideoList.get(mPosition).getId());
            RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getPlay(Integer.parseInt(mVideoList.get(mPosition).getId())), new DHSubscriber<Object>(mContext, false, true) {
                @Override
                public void _onError(final int status) {
                    MyApplication.myApplication.stringMap.clear();
                }

                @Override
                public void _onNext(Object root) {
                    MyApplication.myApplication.stringMap.clear();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取搜索列表
     */
    private void getSearchList(String search) {
        // The parameter hides the field of the same name, so this request never changes the query
        // used by getSearchData.
        MyApplication.myApplication.stringMap.put("search", search);
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getSuggest(search), new DHSubscriber<List<String>>(mContext, false, true) {
            @Override
            public void _onError(final int status) {
                MyApplication.myApplication.stringMap.clear();
            }

            @Override
            public void _onNext(List<String> root) {
                MyApplication.myApplication.stringMap.clear();
                // Each response replaces the suggestions; mAllList keeps its own copy, which
                // doChangeColor filters into list.
                mAllList = new ArrayList<>(root);
                // mAllList is already the new copy at this point. An empty response therefore
                // leaves the previous suggestions on screen, but the next doChangeColor has
                // nothing to filter.
                if (mAllList == null || mAllList.size() == 0) {
                    return;
                } else {
                    list.clear();
                    list.addAll(mAllList);
                    searchAdapter.setNewData(list);
                    searchAdapter.notifyDataSetChanged();
                }
            }

        });
    }


    private View getFooterView(int type, View.OnClickListener mOnClickListener) {
        // The footer is inflated with rlSearch's parent supplying the layout parameters, but it is
        // not attached there; addFooterView attaches it.
        return getLayoutInflater().inflate(R.layout.footer_view, (ViewGroup) rlSearch.getParent(), false);
    }

    /**
     * 适配器.
     */
    private void initVideoAdapter() {
        //设置RecyclerView 垂直线性布局RecyclerView
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        rlSearch.setLayoutManager(viewPagerLayoutManager);
        searchResultAdapter = new SearchVideoAdapter(this, R.layout.item_search_result, null);
        rlSearch.setAdapter(searchResultAdapter);
        // Called once, so there is one footer, placed after the last result.
        searchResultAdapter.addFooterView(getFooterView(0, null));
        rlSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Recomputed on every scroll; autoPlayVideo reads visibleCount, which is last minus
            // first, so it is 0 when exactly one item is visible and the loop runs to it.
            int firstVisibleItem, lastVisibleItem, visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Autoplay runs only when scrolling becomes idle, so a fling starts playback
                    // once, after the list settles.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled recomputes the visible range from the paging layout manager each time
                // the list moves.
                firstVisibleItem = viewPagerLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = viewPagerLayoutManager.findLastVisibleItemPosition();
                // Example: first = 3, last = 4 gives 1, so the loop below checks children 0 and 1.
                visibleCount = lastVisibleItem - firstVisibleItem;
                visibleCount1 = visibleCount;
            }

            // Walks the attached children from 0 through visibleCount and starts the first player
            // that is fully inside the list's visible area. Children that are null are skipped.
            private void autoPlayVideo(RecyclerView recyclerView) {
                // Stores the list in the rView field.
                rView = recyclerView;
                for (int i = 0; i <= visibleCount; i++) {
                    if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                        continue;
                    }
                    // The progress flag is set for each non-null child before the full-visibility
                    // test, so it is true even when no player passes the test.
                    MyApplication.getInstance().setStartPtogress(true);

                    // ijkVideoView is reassigned for every child checked, so lifecycle calls and
                    // the volume toggle act on the last player looked at, which is not always a
                    // started one.
                    ijkVideoView = recyclerView.getChildAt(i).findViewById(R.id.video_player);
                    ijkVideoView.setLooping(false);
                    if (ijkVideoView == null) {
                    } else {
                        // 视频完全可见时才播放
                        Rect rect = new Rect();
                        ijkVideoView.getLocalVisibleRect(rect);
                        int videoSize = ijkVideoView.getHeight();
                        // Full visibility means the local visible rectangle starts at 0 and ends
                        // at the view's height. For example, a player 800 px tall with its top 100
                        // px scrolled away gives rect.top 100, so it is skipped.
                        if (rect.top == 0 && rect.bottom == videoSize) {
                            //清除正在播放的视频
                            ijkVideoView.release();
                            // Releasing and then starting plays the video from the beginning, with
                            // the screen scale and a mute state derived from AppConfig.voiceState.
                            ijkVideoView.start();
                            ijkVideoView.setScreenScale(5);
                            ijkVideoView.setMute(!AppConfig.voiceState);
                            // The listener replaces the view's earlier ones, so each completion
                            // restarts the video once.
                            ijkVideoView.clearOnVideoViewStateChangeListeners();
                            ijkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                                @Override
                                public void onPlayStateChanged(int playState) {
                                    switch (playState) {
                                        // Only play state 5 is handled: it clears the progress
                                        // flag and restarts the same player with the same scale
                                        // and mute settings. Every other state is ignored.
                                        case 5:
                                            MyApplication.getInstance().setStartPtogress(false);
                                            ijkVideoView.release();
                                            ijkVideoView.start();
                                            ijkVideoView.setScreenScale(5);
                                            ijkVideoView.setMute(!AppConfig.voiceState);
                                            break;
                                    }
                                }

                                @Override
                                public void onPlayerStateChanged(int playerState) {

                                }
                            });
                            // Returning at the first match means at most one player is started
                            // each time scrolling stops.
                            return;
                        }
                    }
                }

            }
        });
        searchResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The share fields are refreshed for any child click, even when the click is for
                // comments or likes.
                shearTitle = mVideoList.get(position).getShare_info().getTitle();
                shearDesc = mVideoList.get(position).getShare_info().getDesc();
                shearImageUrl = mVideoList.get(position).getShare_info().getImage_url();
                shearUrl = mVideoList.get(position).getShare_info().getUrl();
                switch (view.getId()) {
                    case R.id.tv_pinglun:
                        // Without login, each action here only opens LoginActivity; no index,
                        // comments or counts are changed.
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            mCurrentPosition = position;
                            // The shared comment list is emptied; getCommentsList refills it for
                            // this video and pushes it into the dialog when the response arrives.
                            commentsListBeans.clear();
                            //获取评论列表
                            getCommentsList(Integer.parseInt(mVideoList.get(position).getId()));
                            // The count comes from the item's comments string. It must be a
                            // number, or parseInt throws before the dialog opens.
                            mComments = Integer.parseInt(mVideoList.get(position).getComments());
                            dialogFragment.show(getSupportFragmentManager(), "dialog");
                            dialogFragment.setComments(mComments);
                            dialogFragment.setView("search");
                        }
                        break;
                    case R.id.tv_heart:
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            mCurrentPosition = position;
                            // is_zan 1 means the video is already liked, so the tap cancels the
                            // like; any other value sends a like. getPraise and getPraiseCancel
                            // then set the flag to 1 or 0.
                            if (mVideoList.get(position).getIs_zan() == 1) {
                                getPraiseCancel();
                            } else {
                                getPraise();
                            }
                        }
                        break;
                    case R.id.tv_share:
                        // Unlike the other branches, the index is set here even when the user is
                        // sent to login.
                        mCurrentPosition = position;
                        if (!MyApplication.getInstance().getLoginOK()) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // The dialog's platform key is mapped to the report name stored in the
                            // platform field before the matching share method runs. For example,
                            // "wechatMoments" stores "timeline" and then calls shareUrlToWx with
                            // the original key.
                            new ShareDialog(SearchActivity.this) {
                                @Override
                                public void showShare(String platform) {
                                    if (platform.equals("wechat") || platform.equals("wechatMoments")) {
                                        if (platform.equals("wechat")) {
                                            SearchActivity.this.platform = "weixin";
                                        } else {
                                            SearchActivity.this.platform = "timeline";
                                        }
                                        shareUrlToWx(platform);
                                    } else if (platform.equals("QQ") || platform.equals("QZone")) {
                                        if (platform.equals("QQ")) {
                                            SearchActivity.this.platform = "qq";
                                        } else {
                                            SearchActivity.this.platform = "qzone";
                                        }
                                        shareQQ(platform);
                                    } else if (platform.equals("weibo")) {
                                        SearchActivity.this.platform = "weibo";
                                        shareToWeibo();
                                    } else if (platform.equals("report")) {
                                        // Reporting passes the current video's id as "video_id"
                                        // and does not call shareSuc, so the share count does not
                                        // change.
                                        Intent intent = new Intent(SearchActivity.this, ReportActivity.class);
                                        intent.putExtra("video_id", mVideoList.get(mCurrentPosition).getId());
                                        startActivity(intent);
                                    }
                                }
                            }.show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The intent's "searchContent" text fills the search box and starts the first search with
        // a new, empty result list.
        search = getIntent().getStringExtra("searchContent");
        fairySearchView.setSearchText(search);
        mVideoList = new ArrayList<>();
        getSearchData();
    }

    /**
     * 获取搜索的视频数据
     */
    private void getSearchData() {
        // Only the first page is requested: "0" goes both to getOpus and into stringMap as "pn".
        MyApplication.myApplication.stringMap.put("search", search);
        MyApplication.myApplication.stringMap.put("pn", "0");
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getOpus(search, "0"), new DHSubscriber<List<HomeVideoBean>>(mContext, false, true) {
            @Override
            public void _onError(final int status) {
                MyApplication.myApplication.stringMap.clear();
            }

            @Override
            public void _onNext(List<HomeVideoBean> root) {
                MyApplication.myApplication.stringMap.clear();
                // An empty result shows the empty view and hides both lists, but mVideoList keeps
                // the previous results.
                if ((root.size() == 0) || (root == null)) {
                    baseEmptyTv.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    // The list is refilled in place and handed to setNewData, so adapter positions
                    // index mVideoList directly.
                    mVideoList.clear();
                    mVideoList.addAll(root);
                    searchResultAdapter.setNewData(mVideoList);
                    searchResultAdapter.notifyDataSetChanged();
                    baseEmptyTv.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Posting waits until rlSearch has laid out its rows, so child 0 exists. That
                    // player is started right away, with the same restart steps as autoPlayVideo
                    // but without its visibility test.
                    rlSearch.post(() -> {
                        MyApplication.getInstance().setStartPtogress(true);
                        View view = rlSearch.getChildAt(0);
                        ijkVideoView = view.findViewById(R.id.video_player);
                        ijkVideoView.setLooping(false);
                        ijkVideoView.release();
                        ijkVideoView.start();
                        ijkVideoView.setScreenScale(5);
                        ijkVideoView.setMute(!AppConfig.voiceState);
                        ijkVideoView.clearOnVideoViewStateChangeListeners();
                        ijkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                            @Override
                            public void onPlayStateChanged(int playState) {
                                switch (playState) {
                                    case 5:
                                        MyApplication.getInstance().setStartPtogress(false);
                                        ijkVideoView.release();
                                        ijkVideoView.start();
                                        ijkVideoView.setScreenScale(5);
                                        ijkVideoView.setMute(!AppConfig.voiceState);
                                        break;
                                }
                            }

                            @Override
                            public void onPlayerStateChanged(int playerState) {

                            }
                        });
                    });
                }
            }

        });
    }


    @OnClick({R.id.btn_back, R.id.image_yl})
    public void onClick(View view) {
        // The back button closes the screen. The volume button flips AppConfig.voiceState, swaps
        // the icon, and applies setMute(!voiceState) to the current player; for example, turning
        // sound on makes voiceState true, so setMute(false).
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.image_yl:
                if (AppConfig.voiceState) {
                    Glide.with(this).load(R.mipmap.ic_home_volume_close).into(textViewCancel);
                    AppConfig.voiceState = false;
                    if (ijkVideoView != null) {
                        ijkVideoView.setMute(!AppConfig.voiceState);
                    }
                } else {
                    Glide.with(this).load(R.mipmap.ic_home_volume).into(textViewCancel);
                    AppConfig.voiceState = true;
                    if (ijkVideoView != null) {
                        ijkVideoView.setMute(!AppConfig.voiceState);
                    }
                }

                break;
            default:
                break;
        }

    }


    /**
     * 输入关键字，并且使得输入的关键字变色
     */
    private void doChangeColor(String inputedString) {
        if (list != null && list.size() != 0) {
            list.clear();
        }
        //使用模糊查询策略
        if (inputedString.equals("")) {
            rlSearch.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            list.addAll(mAllList);
            searchAdapter.setText(null);
            refreshUI();
            return;
        } else {
            rlSearch.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // contains is a case-sensitive substring test, so "Cat" does not match "cat video".
            for (int i = 0; i < mAllList.size(); i++) {
                String temp = mAllList.get(i);
                if (mAllList.get(i).contains(inputedString)) {
                    list.add(temp);
                }
            }
            searchAdapter.setText(inputedString);
            refreshUI();
        }
    }

    /**
     * 刷新界面
     */
    private void refreshUI() {
        if (searchAdapter == null) {
            searchAdapter.setNewData(list);
        } else {
            searchAdapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
    }

    /**
     * 页面暂停播放
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initView is removed here, and the last player is released.
        super.onDestroy();
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // The player manager handles the back press first; the activity only handles it when the
        // manager does not.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    /**
     * 分享到微博
     */
    private void shareToWeibo() {
        //分享成功
        shareSuc();

        WebpageObject webpageObject = new WebpageObject();
        TextObject textObject = new TextObject();
        textObject.text = shearDesc + shearUrl;
        textObject.title = shearTitle;

        final WeiboMultiMessage message = new WeiboMultiMessage();
        final ImageObject imageObject = new ImageObject();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = ImageCompressUtils.compressImage(ImageCompressUtils.getBitMBitmap(shearImageUrl));
                    Log.e("bmp", ImageCompressUtils.getBitmapSize(bmp) + "");
                    Bitmap bitMap1 = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    imageObject.setImageObject(bitMap1);
                    bitMap1.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message.textObject = textObject;
                message.imageObject = imageObject;
                shareHandler.shareMessage(message, false);
            }
        }).start();
    }

    /**
     * 分享到微信
     *
     * @param platform the platform
     */
    public void shareUrlToWx(String platform) {
        //分享成功
        shareSuc();

        // 初始化一个 WXWebpageObject 对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shearUrl;

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shearTitle;
        msg.description = shearDesc;

        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Bitmap bmp2 = ImageCompressUtils.compressImage(thumb);
        // A one-element array lets the runnable replace the thumbnail while the captured variable
        // itself stays final.
        Bitmap[] thumbBmp = {Bitmap.createScaledBitmap(bmp2, THUMB_SIZE, THUMB_SIZE, true)};

        bmp2.recycle();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageCompressUtils.getBitMBitmap(shearImageUrl);
                    Bitmap compressImage = ImageCompressUtils.compressImage(bitmap);
                    Bitmap bitMap = ImageCompressUtils.createBitmapThumbnail(compressImage);
                    Log.e("Bitmap", ImageCompressUtils.getBitmapSize(bitMap) + "");
                    thumbBmp[0] = Bitmap.createScaledBitmap(bitMap, THUMB_SIZE, THUMB_SIZE, true);
                    bitMap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 将该缩略图保存到 WXMediaMessage 对象中
                msg.thumbData = Util.bmpToByteArray(thumbBmp[0], true);
                // This is the dialog key passed in, not the platform field. Any other value leaves
                // mTargetScene as it was last set.
                if (platform.equals("wechat")) {
                    //微信
                    mTargetScene = 0;
                } else if (platform.equals("wechatMoments")) {
                    //朋友圈
                    mTargetScene = 1;
                }

                // 构造一个 Req
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                // The transaction is "webpage" followed by the current time in milliseconds, so
                // each request gets a different value.
                request.transaction = buildTransaction("webpage");
                request.message = msg;
                request.scene = mTargetScene;
                // 调用 api 接口发送数据到微信
                MyApplication.getInstance();
                MyApplication.api.sendReq(request);
            }
        }).start();
    }

    /**
     * 微信分享场景：0 会话，1 朋友圈
     */
    private int mTargetScene = 0;

    /**
     * Appends the current millisecond count to type, or returns only the count when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    /**
     * 分享到QQ
     *
     * @param platform the platform
     */
    public void shareQQ(String platform) {
        //分享成功
        shareSuc();

        if (platform.equals("QQ")) {
            //分享给朋友
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shearTitle);//设置标题
            bundle.putString("summary", shearDesc);//分享描述
            bundle.putString("targetUrl", shearUrl);//跳转地址
            ArrayList<String> strings = new ArrayList<>();
            strings.add(shearImageUrl);
            bundle.putStringArrayList("imageUrl", strings);
            mTencent.shareToQQ(this, bundle, new ShareUiListener());
        } else {
            //QQ空间
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 0);
            bundle.putString("title", shearTitle);//分享标题
            bundle.putString("summary", shearDesc);//分享描述
            bundle.putString("targetUrl", shearUrl);//跳转地址
            ArrayList<String> strings = new ArrayList<>();
            strings.add(shearImageUrl);
            bundle.putStringArrayList("imageUrl", strings);
            mTencent.shareToQzone(this, bundle, new ShareUiListener());
        }
    }

    /**
     * Qq的分享回调.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError arg0) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * The Weibo callbacks only log under TAG; the share count was already reported by shareSuc
     * before sharing began.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        shareHandler.doResultIntent(data, this);
    }

    /**
     * 评论主条目.
     *
     * @param position        the position
     * @param commentsContent the comments content
     */
    private void subComment_Video(int position, String commentsContent) {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position).getId()), commentsContent), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(CommentsListBean root) {
                //评论的数量加+1
                mComments++;
                dialogFragment.setComments(mComments);
                mVideoList.get(position).setComments(String.valueOf(mComments));
                searchResultAdapter.notifyDataSetChanged();
                getCommentsList(Integer.parseInt(mVideoList.get(position).getId()));
            }

        });
    }

    /**
     * 获取评论更多.
     *
     * @param videoId  the video id
     * @param commitId the commit id
     * @param position the position
     */
    private void getMoreCommentsList(int videoId, int commitId, int position) {
        MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        MyApplication.myApplication.stringMap.put("comment_id", "" + commitId);
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getComments(videoId, commitId), new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
            @Override
            public void _onError(final int status) {
                MyApplication.myApplication.stringMap.clear();
            }

            @Override
            public void _onNext(List<CommentsListBean> root) {
                MyApplication.myApplication.stringMap.clear();
                List<CommentsListBean.RepliesBean> listBeans = new ArrayList<>();
                for (int i = 0; i < root.size(); i++) {
                    CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                    repliesBean.setAvatar(root.get(i).getAvatar());
                    repliesBean.setContent(root.get(i).getContent());
                    repliesBean.setId(root.get(i).getId());
                    repliesBean.setCreated_at(root.get(i).getCreated_at());
                    repliesBean.setIs_zan(root.get(i).getIs_zan());
                    repliesBean.setNickname(root.get(i).getNickname());
                    repliesBean.setUser_id(root.get(i).getUser_id());
                    repliesBean.setZans(root.get(i).getZans());
                    listBeans.add(repliesBean);
                }
                commentsListBeans.get(position).setReplies(listBeans);
                dialogFragment.setDate(commentsListBeans);
            }

        });
    }

    /**
     * 子级条目.
     *
     * @param position        the position
     * @param level0Position  the level 0 position
     * @param commentsContent the comments content
     * @param commentId       the comment id
     */
    private void subLeve0Comment(int position, int level0Position, String commentsContent, int commentId) {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position).getId()), commentId, commentsContent), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(CommentsListBean root) {
                //评论的数量加+1
                mComments++;
                dialogFragment.setComments(mComments);
                mVideoList.get(position).setComments(String.valueOf(mComments));
                searchResultAdapter.notifyDataSetChanged();
                //刷新本条数据
                getMoreCommentsList(Integer.parseInt(mVideoList.get(mCurrentPosition).getId()), commentId, level0Position);
            }

        });
    }

    /**
     * 视频评论点赞.
     *
     * @param type           the type
     * @param commentId      the comment id
     * @param isZan          the is zan
     * @param position       the position
     * @param level0Position the level 0 position
     * @param level1Position the level 1 position
     */
    public void onZanClick(int type, int commentId, int isZan, int position, int level0Position, int level1Position) {
        if (isZan == 0) {
            //点赞
            getCommentsZan(type, commentId, position, level0Position, level1Position);
        } else {
            getCommentsZanCancel(type, commentId, position, level0Position, level1Position);
        }
    }

    /**
     * 孙子点赞取消.
     *
     * @param type           the type
     * @param commentId      the comment id
     * @param position       the position
     * @param level0Position the level 0 position
     * @param level1Position the level 1 position
     */
    private void getCommentsZanCancel(int type, int commentId, int position, int level0Position, int level1Position) {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getCommentZanCancel(commentId), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(Object root) {
                if (type == 0) {
                    int zans = Integer.valueOf(commentsListBeans.get(level0Position).getZans());
                    zans = --zans;
                    commentsListBeans.get(level0Position).setZans(String.valueOf(zans));
                    commentsListBeans.get(level0Position).setIs_zan(0);
                    dialogFragment.setDate(commentsListBeans);
                } else {
                    //刷新本条数据
                    int zans = Integer.valueOf(commentsListBeans.get(level0Position).getReplies().get(level1Position).getZans());
                    zans = --zans;
                    commentsListBeans.get(level0Position).getReplies().get(level1Position).setZans(String.valueOf(zans));
                    commentsListBeans.get(level0Position).getReplies().get(level1Position).setIs_zan(0);
                    dialogFragment.setDate(commentsListBeans);
                }
            }

        });
    }

    /**
     * 获取评论列表.
     *
     * @param videoId the video id
     */
    private void getCommentsList(int videoId) {
        MyApplication.myApplication.stringMap.put("video_id", "" + videoId);
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getComments(videoId), new DHSubscriber<List<CommentsListBean>>(mContext, false, true) {
            @Override
            public void _onError(final int status) {
                MyApplication.myApplication.stringMap.clear();
            }

            @Override
            public void _onNext(List<CommentsListBean> root) {
                MyApplication.myApplication.stringMap.clear();
                commentsListBeans.clear();
                commentsListBeans.addAll(root);
                dialogFragment.setDate(commentsListBeans);
                dialogFragment.setComments(mComments);
            }

        });
    }

    /**
     * 孙子评论.
     *
     * @param position       the position
     * @param contentStr     the content str
     * @param commentId      the comment id
     * @param commentfromId  the commentfrom id
     * @param level0Position the level 0 position
     * @param level1Position the level 1 position
     */
    private void subLeve1Comment(int position, String contentStr, int commentId, int commentfromId, int level0Position, int level1Position) {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().subComment(Integer.parseInt(mVideoList.get(position).getId()), commentId, contentStr), new DHSubscriber<CommentsListBean>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(CommentsListBean root) {
                //评论的数量加+1
                mComments++;
                dialogFragment.setComments(mComments);
                mVideoList.get(position).setComments(String.valueOf(mComments));
                searchResultAdapter.notifyDataSetChanged();
                CommentsListBean.RepliesBean repliesBean = new CommentsListBean.RepliesBean();
                repliesBean.setReplies(root.getReplies());
                repliesBean.setAvatar(root.getAvatar());
                repliesBean.setContent(contentStr);
                repliesBean.setCreated_at(root.getCreated_at());
                repliesBean.setNickname(root.getNickname());
                repliesBean.setUser_id(root.getUser_id());
                repliesBean.setZans(root.getZans());
                repliesBean.setIs_zan(root.getIs_zan());
                repliesBean.setId(root.getId());
                commentsListBeans.get(level0Position).getReplies().add(level1Position + 1, repliesBean);
                dialogFragment.setDate(commentsListBeans);
            }

        });
    }

    /**
     * 视频评论点赞
     *
     * @param type           the type
     * @param commentId      the comment id
     * @param position       the position
     * @param level0Position the level 0 position
     * @param level1Position the level 1 position
     */
    private void getCommentsZan(int type, int commentId, int position, int level0Position, int level1Position) {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getCommentZan(commentId), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(Object root) {
                if (type == 0) {
                    int zans = Integer.valueOf(commentsListBeans.get(level0Position).getZans());
                    zans = ++zans;
                    commentsListBeans.get(level0Position).setZans(String.valueOf(zans));
                    commentsListBeans.get(level0Position).setIs_zan(1);
                    dialogFragment.setDate(commentsListBeans);
                } else {
                    //刷新本条数据
                    int zans = Integer.valueOf(commentsListBeans.get(level0Position).getReplies().get(level1Position).getZans());
                    zans = ++zans;
                    commentsListBeans.get(level0Position).getReplies().get(level1Position).setZans(String.valueOf(zans));
                    commentsListBeans.get(level0Position).getReplies().get(level1Position).setIs_zan(1);
                    dialogFragment.setDate(commentsListBeans);

                }
            }

        });
    }

    /**
     * 取消点赞.
     */
    private void getPraiseCancel() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getPraiseCancel(Integer.parseInt(mVideoList.get(mCurrentPosition).getId())), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(Object root) {
                mVideoList.get(mCurrentPosition).setIs_zan(0);
                int dianzan = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans());
                dianzan = --dianzan;
                mVideoList.get(mCurrentPosition).setZans(String.valueOf(dianzan));
                searchResultAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * 分享成功
     */
    public void shareSuc() {
        MyApplication.myApplication.stringMap.put("type", "video");
        MyApplication.myApplication.stringMap.put("platform", platform);
        MyApplication.myApplication.stringMap.put("data", mVideoList.get(mCurrentPosition).getId());
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getShare("video", platform, mVideoList.get(mCurrentPosition).getId()), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(final int status) {
                MyApplication.myApplication.stringMap.clear();
            }

            @Override
            public void _onNext(Object root) {
                MyApplication.myApplication.stringMap.clear();
                sharesNum = Integer.parseInt(mVideoList.get(mCurrentPosition).getShares());
                sharesNum = ++sharesNum;
                mVideoList.get(mCurrentPosition).setShares("" + sharesNum);
                searchResultAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * onScrolled copies visibleCount into this field after each scroll.
     */
    int visibleCount1;

    /**
     * The list last passed to autoPlayVideo.
     */
    RecyclerView rView;

    /**
     * 点赞.
     */
    private void getPraise() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getPraise(Integer.parseInt(mVideoList.get(mCurrentPosition).getId())), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(final int status) {

            }

            @Override
            public void _onNext(Object root) {
                mVideoList.get(mCurrentPosition).setIs_zan(1);
                int dianzan = Integer.valueOf(mVideoList.get(mCurrentPosition).getZans());
                dianzan = ++dianzan;
                mVideoList.get(mCurrentPosition).setZans(String.valueOf(dianzan));
                searchResultAdapter.notifyDataSetChanged();
            }

        });
    }
}
