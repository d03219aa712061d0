// Stand-in for the video player 2.x (dkplayer, not served by any registry): a controller that pauses and resumes
// on request, seeks on a horizontal slide and leaves full screen on back.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads no touches, unlike dkplayer, whose gestures change brightness, volume and position.
 */
public abstract class GestureVideoController extends BaseVideoController {

    protected boolean mIsLocked;
    protected boolean mIsGestureEnabled;
    protected boolean mNeedSeek;
    protected boolean mIsLive;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void doPauseResume() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    /** deltaX: the slide as a share of the width; the player seeks by that share of the video. */
    protected void slideToChangePosition(float deltaX) {
        long duration = mMediaPlayer.getDuration();
        long position = mMediaPlayer.getCurrentPosition() + (long) (deltaX * duration);
        mMediaPlayer.seekTo(Math.max(0, Math.min(duration, position)));
    }

    @Override
    public boolean onBackPressed() {
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return false;
    }
}
