/*
 * Short-video style overlay that shows a thumbnail, pause icon, loading view, a bottom progress
 * bar and a seek bar. Its like, comment, share, close and volume controls get one click listener
 * from outside through setOnClick2Listener. Play-state changes switch these views and send local
 * "playState" broadcasts ("stop" or "playing") with the action "android.intent.action.qukanba".
 * Once playback starts, mShowProgress repeatedly calls setProgress, which maps position and
 * buffering onto both bars. A seek happens only when the seek-bar drag ends.
 */
package com.fenridex.qukanba.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.utils.Like;
import com.fenridex.qukanba.view.LoadingView;
import com.fenridex.qukanba.view.RollingView;
import com.fenridex.qukanba.view.like.LikeView;

import java.util.ArrayList;
import java.util.List;

public class TikTokController extends BaseVideoController implements SeekBar.OnSeekBarChangeListener {

    private LinearLayout ll_close;
    private ImageView iv_close;
    private ImageView iv_volume;
    private ProgressBar mBottomProgress;
    private LoadingView mLoadingProgress;
    protected SeekBar mVideoProgress;
    private ImageView thumb;
    private ImageView tv_zanting;

    private Like like;
    private TextView tv_like;
    private LikeView likeView;
    private TextView tv_pinglun;
    private TextView tv_share;
    private TextView tv_time;
    private RollingView tv_comment;
    private List<String> list = new ArrayList<>();
    private RelativeLayout rl_details_head;
    public TextView tv_name_video_douyin;

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the caller's list reference in place of the default empty list.
     */
    public TikTokController(@NonNull Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    /**
     * Fade-in used by show(int) each time the bottom progress bar appears.
     */
    private Animation mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dkplayer_anim_alpha_in);
    private Animation mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dkplayer_anim_alpha_out);

    @Override
    protected void initView() {
        super.initView();
        rl_details_head = mControllerView.findViewById(R.id.rl_details_head);
        tv_name_video_douyin = mControllerView.findViewById(R.id.tv_name_video_douyin);

        thumb = mControllerView.findViewById(R.id.iv_thumb);
        like = mControllerView.findViewById(R.id.like);

        tv_zanting = mControllerView.findViewById(R.id.tv_zanting);
        likeView = mControllerView.findViewById(R.id.likeView);
        tv_pinglun = mControllerView.findViewById(R.id.tv_pinglun);
        tv_share = mControllerView.findViewById(R.id.tv_share);

        tv_time = mControllerView.findViewById(R.id.tv_time);
        tv_comment = mControllerView.findViewById(R.id.tv_comment);

        iv_close = mControllerView.findViewById(R.id.iv_close);
        ll_close = mControllerView.findViewById(R.id.ll_close);
        iv_volume = mControllerView.findViewById(R.id.iv_volume);


        mBottomProgress = mControllerView.findViewById(R.id.bottom_progress);
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        mVideoProgress = mControllerView.findViewById(R.id.seekBar);

        // This controller listens to the seek bar, and seeking happens in onStopTrackingTouch.
        mVideoProgress.setOnSeekBarChangeListener(this);

        tv_like = mControllerView.findViewById(R.id.tv_like);

    }

    /**
     * The name view is found in initView, so this works only after initView has run.
     */
    public void setvideoName(String videoName) {
        tv_name_video_douyin.setText(videoName);
    }

    /**
     * Returns the volume icon so the host can change its image.
     */
    public ImageView getImageView() {
        return iv_volume;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case 0://播放未开始
                L.e("STATE_IDLE");
                thumb.setVisibility(View.VISIBLE);
                // In the idle state the thumbnail shows, a "stop" broadcast goes out, and both bar
                // progress values reset to 0.
                Intent intent = new Intent("android.intent.action.qukanba");
                intent.putExtra("playState", "stop");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mLoadingProgress.setVisibility(VISIBLE);
                mLoadingProgress.setTimePeriod(50);
                tv_zanting.setVisibility(View.GONE);
                break;
            case 1:
                L.e("STATE_PREPARING");
                mLoadingProgress.setVisibility(VISIBLE);
                mLoadingProgress.setTimePeriod(50);
                tv_zanting.setVisibility(View.GONE);
                break;
            case 2://播放器准备完毕
                L.e("STATE_PREPARED");
                tv_zanting.setVisibility(View.GONE);
                break;
            case 3:
                show();
                // Besides starting the periodic refresh, the bar is set once right away. The 1.0
                // makes the division floating point: position 15000 of duration 60000 on a max of
                // 1000 gives 250, where integer division would give 0.
                post(mShowProgress);
                long position = mMediaPlayer.getCurrentPosition();
                long duration = mMediaPlayer.getDuration();
                int progress = (int) (1.0 * position / duration * mBottomProgress.getMax());
                mBottomProgress.setProgress(progress);

                L.e("STATE_PLAYING");
                thumb.setVisibility(View.GONE);
                tv_zanting.setVisibility(View.GONE);

                Intent intent1 = new Intent("android.intent.action.qukanba");
                intent1.putExtra("playState", "playing");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent1);
                mLoadingProgress.setVisibility(GONE);
                break;
            case 4:
                // This state shows the tv_zanting icon and sends the same "stop" message as the
                // idle state.
                L.e("STATE_PREPARED");
                tv_zanting.setVisibility(View.VISIBLE);

                Intent intent2 = new Intent("android.intent.action.qukanba");
                intent2.putExtra("playState", "stop");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent2);
                break;
            case 6:
                L.e("STATE_BUFFERING");
                mLoadingProgress.setVisibility(VISIBLE);
                mLoadingProgress.setTimePeriod(50);
                tv_zanting.setVisibility(View.GONE);
                break;
            // States not listed, such as 5 or -1, leave the views as they are.
            default:
                break;
        }
    }

    /**
     * 显示底部进度条，延时后隐藏
     */
    @Override
    public void show() {
        // Shows the bar for 1000 before mFadeOut runs.
        show(1000);
    }

    /**
     * A timeout of 0 keeps the bar visible, because no fade-out is posted.
     */
    private void show(int timeout) {
        mBottomProgress.setVisibility(VISIBLE);
        mBottomProgress.startAnimation(mShowAnim);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    public LikeView getLikeView() {
        return likeView;
    }

    public void setLikeView(LikeView likeView) {
        this.likeView = likeView;
    }

    public RollingView getTv_comment() {
        return tv_comment;
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTv_pinglun() {
        return tv_pinglun;
    }

    public void setTv_pinglun(TextView tv_pinglun) {
        this.tv_pinglun = tv_pinglun;
    }

    public TextView getTv_share() {
        return tv_share;
    }

    public void setTv_share(TextView tv_share) {
        this.tv_share = tv_share;
    }

    public TextView getTv_like() {
        return tv_like;
    }


    public void setTv_like(TextView tv_like) {
        this.tv_like = tv_like;
    }

    public void setLike(Like like) {
        this.like = like;
    }

    public Like getLike() {
        return like;
    }

    public RelativeLayout relativeLayout() {
        return rl_details_head;
    }

    /**
     * 为点赞、评论、分享、关闭和音量等控件设置点击监听
     */
    public void setOnClick2Listener(OnClickListener listener) {
        likeView.setOnClickListener(listener);
        tv_pinglun.setOnClickListener(listener);
        tv_share.setOnClickListener(listener);
        tv_time.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        ll_close.setOnClickListener(listener);
        iv_volume.setOnClickListener(listener);
    }

    @Override
    protected int setProgress() {
        // Both bars take the same value pos, so this assumes they share the same max. The seek bar
        // is disabled on every refresh.
        long position = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();

        if (mVideoProgress != null) {
            mVideoProgress.setEnabled(false);
            int pos = (int) (1.0 * position / duration * mVideoProgress.getMax());
            mVideoProgress.setProgress(pos);
            mBottomProgress.setProgress(pos);
        }

        int percent = mMediaPlayer.getBufferedPercentage();
        // At 95% or more both bars fill completely. Below that, percent * 10 matches a bar whose
        // max is 1000; for example, 40 gives 400.
        if (percent >= 95) { //解决缓冲进度不能100%问题
            mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
        } else {
            mVideoProgress.setSecondaryProgress(percent * 10);
            mBottomProgress.setSecondaryProgress(percent * 10);
        }

        // Returns the raw player position truncated to int.
        return (int) position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        long duration = mMediaPlayer.getDuration();
        long newPosition = (duration * progress) / mVideoProgress.getMax();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh and the pending fade-out so neither moves or hides the bar during the
        // drag.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // The long product comes before the division, so precision is kept and only the result is
        // truncated. For example, duration 60000 with progress 250 of a max of 1000 seeks to
        // 15000. Polling then restarts and the bar is shown again.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mMediaPlayer.seekTo(newPosition);
        post(mShowProgress);
        show();
    }

}
