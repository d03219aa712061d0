/*
 * Search-page video overlay for a gesture-enabled player base controller. It toggles fullscreen,
 * toggles mute and drives a countdown circle from player events. A tap on the video area enters or
 * leaves fullscreen and sends a local "playState" broadcast (start or stop) with the action
 * "android.intent.action.qukanba" to in-process receivers. The volume icon flips the shared static
 * AppConfig.voiceState and the player's mute, so every controller that reads that flag shows the
 * same sound state. setPlayState shows or hides the thumbnail, loading spinner and play button,
 * and runs the countdown circle only while the video is playing.
 */
package com.fenridex.qukanba.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.view.circleView.CountDownCircleProgressView;

/**
 * 描述：搜索页视频控制器，负责全屏切换、静音切换和倒计时进度。
 */

public class SearchVideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private ProgressBar mLoadingProgress;
    private ImageView mStartPlayButton;
    private ImageView mThumb;
    /**
     * Set while the user drags a seek bar; while true, setProgress returns 0 instead of the
     * position.
     */
    private boolean mIsDragging;
    /**
     * When true, setProgress returns 0, the play button is not forced visible on prepare, and
     * horizontal slides do not seek.
     */
    private boolean mIsLive;
    private TextView tv_gold;
    private ImageView iv_voice;
    private CountDownCircleProgressView countDownCircleProgressView;
    private LinearLayout ll_correct;
    private RelativeLayout rl_video;

    static int TIME_DOWN = 60;
    int time = 60;
    int coin;
    /**
     * True once a tap on the video area has entered fullscreen. onClick uses it to choose between
     * entering and leaving, and onBackPressed clears it.
     */
    private boolean isThumb = false;

    /**
     * The other two constructors delegate here, with null attrs and a default style of 0.
     */
    public SearchVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchVideoController(@NonNull Context context) {
        this(context, null);
    }

    public SearchVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are looked up in mControllerView after the base initView. The thumb, video area,
        // play button and volume icon all send their clicks to onClick.
        mThumb = mControllerView.findViewById(R.id.thumb);
        mThumb.setOnClickListener(this);
        mStartPlayButton = mControllerView.findViewById(R.id.start_play);
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        rl_video = mControllerView.findViewById(R.id.rl_video);
        rl_video.setOnClickListener(this);
        mStartPlayButton.setOnClickListener(this);
        iv_voice = mControllerView.findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);
        //钱
        tv_gold = mControllerView.findViewById(R.id.tv_gold);
        //时间进度view
        countDownCircleProgressView = mControllerView.findViewById(R.id.countDownCircleProgressView);

        ll_correct = mControllerView.findViewById(R.id.ll_correct);
        // Hidden at start; both fullscreen branches of onClick keep it hidden as well.
        ll_correct.setVisibility(View.GONE);


        //根据声音状态设置图标
        if (AppConfig.voiceState) {
            Glide.with(this)
                    .load(R.mipmap.ic_home_volume)
                    .into(iv_voice);
        } else {
            Glide.with(this)
                    .load(R.mipmap.ic_home_volume_close)
                    .into(iv_voice);
        }

    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setTitle(String title) {
    }

    /**
     * Exposes the play button so the hosting screen can reach it directly.
     */
    public ImageView mStartPlayButton() {
        return mStartPlayButton;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Built for every click but sent only from the video-area branch, through
        // LocalBroadcastManager, so only receivers in this process get it.
        Intent intent = new Intent("android.intent.action.qukanba");
        switch (v.getId()) {
            case R.id.rl_video:
                // Entering fullscreen: broadcast "start", then hide the volume icon and ll_correct
                // so only the video shows.
                if (!isThumb) {
                    intent.putExtra("playState", "start");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    mMediaPlayer.startFullScreen();
                    iv_voice.setVisibility(GONE);
                    ll_correct.setVisibility(GONE);
                    isThumb = true;
                } else {
                    intent.putExtra("playState", "stop");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    // Portrait is requested on the hosting activity before the player leaves
                    // fullscreen, so the normal layout comes back upright.
                    PlayerUtils.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mMediaPlayer.stopFullScreen();
                    // The volume icon comes back with the normal layout; ll_correct stays hidden.
                    iv_voice.setVisibility(VISIBLE);
                    ll_correct.setVisibility(GONE);
                    isThumb = false;
                }
                break;
            case R.id.start_play:
                // The play button only toggles between pause and resume; it does not change
                // fullscreen.
                doPauseResume();
                break;
            case R.id.iv_voice:
                // The icon always shows the new state. For example, with sound on, one tap loads
                // the closed icon, stores false and mutes the player.
                if (AppConfig.voiceState) {
                    Glide.with(this)
                            .load(R.mipmap.ic_home_volume_close)
                            .into(iv_voice);
                    AppConfig.voiceState = false;
                    mMediaPlayer.setMute(true);
                } else {
                    Glide.with(this)
                            .load(R.mipmap.ic_home_volume)
                            .into(iv_voice);
                    AppConfig.voiceState = true;
                    mMediaPlayer.setMute(false);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setPlayerState(int playerState) {
        // When locked, both modes return before touching layout or gestures. Normal mode resets
        // the controller to match its parent and turns gestures off; fullscreen turns them on.
        switch (playerState) {
            case 10:
                L.e("PLAYER_NORMAL");
                if (mIsLocked) return;
                setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mIsGestureEnabled = false;
                break;
            case 11:
                L.e("PLAYER_FULL_SCREEN");
                if (mIsLocked) return;
                mIsGestureEnabled = true;
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        // The base class handles the state first; the branches below only adjust this overlay's
        // views.
        super.setPlayState(playState);
        // The countdown circle starts only in the playing branch, and every other listed state
        // stops it, so it advances only while video actually plays.
        switch (playState) {
            case 0:
                L.e("STATE_IDLE");
                hide();
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(View.VISIBLE);
                mStartPlayButton.setSelected(true);
                mThumb.setVisibility(View.VISIBLE);
                countDownCircleProgressView.stopCountDown();
                break;
            case 1:
                L.e("STATE_PREPARING");
                mStartPlayButton.setVisibility(View.VISIBLE);
                mLoadingProgress.setVisibility(VISIBLE);
                mStartPlayButton.setSelected(true);
                countDownCircleProgressView.stopCountDown();
                break;
            case 2:
                L.e("STATE_PREPARED");
                if (!mIsLive)
                    mStartPlayButton.setVisibility(View.VISIBLE);
                countDownCircleProgressView.stopCountDown();
                break;
            case 3:
                L.e("STATE_PLAYING");
                // mShowProgress schedules the periodic progress refresh that calls setProgress.
                post(mShowProgress);
                mStartPlayButton.setSelected(true);
                mLoadingProgress.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                mStartPlayButton.setVisibility(View.VISIBLE);
                countDownCircleProgressView.startProgress();

                break;
            case 4:
                L.e("STATE_PAUSED");
                mStartPlayButton.setVisibility(View.VISIBLE);
                mStartPlayButton.setSelected(false);
                countDownCircleProgressView.stopCountDown();
                break;
            case 6:
                L.e("STATE_BUFFERING");
                mStartPlayButton.setVisibility(View.VISIBLE);
                mLoadingProgress.setVisibility(VISIBLE);
                mThumb.setVisibility(GONE);
                // While buffering, the play button's selected look follows whether the player
                // still reports playing.
                mStartPlayButton.setSelected(mMediaPlayer.isPlaying());
                countDownCircleProgressView.stopCountDown();
                break;
            case 7:
                L.e("STATE_BUFFERED");
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(View.VISIBLE);
                mThumb.setVisibility(GONE);
                mStartPlayButton.setSelected(mMediaPlayer.isPlaying());
                countDownCircleProgressView.stopCountDown();
                break;
            case 5:
                L.e("STATE_PLAYBACK_COMPLETED");
                hide();
                // On completion the progress refresh is removed so polling stops, and the
                // thumbnail returns over the last frame.
                removeCallbacks(mShowProgress);
                mStartPlayButton.setVisibility(View.VISIBLE);
                mThumb.setVisibility(View.VISIBLE);
                countDownCircleProgressView.stopCountDown();

                break;
            case -1:
                L.e("STATE_ERROR");
                mStartPlayButton.setVisibility(View.VISIBLE);
                mLoadingProgress.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                countDownCircleProgressView.stopCountDown();

                break;
        }
    }


    private void hideAllViews() {

    }

    /**
     * 滑动调整播放位置
     */
    @Override
    protected void slideToChangePosition(float deltaX) {
        // For live streams the pending seek flag is cleared so finishing the gesture cannot seek.
        if (mIsLive) {
            mNeedSeek = false;
            return;
        }
        super.slideToChangePosition(deltaX);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging stops both the progress refresh and the auto-hide until the touch ends.
        mIsDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // Clears the drag flag, restarts progress polling and calls show.
        mIsDragging = false;
        post(mShowProgress);
        show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long duration = mMediaPlayer.getDuration();

    }

    /**
     * 返回当前播放位置
     */
    @Override
    protected int setProgress() {
        // Returns the player's current position cast to int. It returns 0 when there is no player,
        // while dragging, or for live streams.
        if (mMediaPlayer == null || mIsDragging) return 0;
        if (mIsLive) return 0;
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();

        return position;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Acts only while showing, and clears mShowing at the end so a repeated hide does nothing.
        if (mShowing) {

            if (mMediaPlayer.isFullScreen() && !mIsLocked) {
                hideAllViews();
            }
            if (!mIsLive && mIsLocked) {

            }

            mShowing = false;
        }
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public TextView getTv_gold() {
        return tv_gold;
    }

    @Override
    public boolean onBackPressed() {
        // When locked, back is consumed and only a lock toast is shown; the player stays as it is.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Without a hosting activity the orientation cannot be changed, so back handling goes to
        // the base class.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return super.onBackPressed();
        }
        // Leaving fullscreen through back mirrors the tap exit: portrait, stop fullscreen, volume
        // icon back, and isThumb reset so the next tap enters fullscreen again. Unlike the tap
        // path, no broadcast is sent here.
        if (mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            iv_voice.setVisibility(VISIBLE);
            isThumb = false;
            return true;
        } else {
            return super.onBackPressed();
        }
    }
}
