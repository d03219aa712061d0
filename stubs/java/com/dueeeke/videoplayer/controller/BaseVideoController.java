// Stand-in for the video player 2.x (dkplayer, not served by any registry): the overlay of a player. It inflates
// its layout at construction and is told each play state; subclasses show progress and controls.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;
    protected boolean mShowing;

    protected Runnable mFadeOut = this::hide;

    /** Refreshes the progress once a second while playing. */
    protected Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
    }

    public void setPlayerState(int playerState) {
    }

    public void show() {
    }

    public void hide() {
    }

    protected int setProgress() {
        return 0;
    }

    /** Whether the controller took back; none does by default. */
    public boolean onBackPressed() {
        return false;
    }
}
