/*
 * Extends the IJK video view so that, while full screen, it reports play state changes as a local
 * broadcast whose "playState" extra is "playing" or "stop", and shows or hides a floating window
 * as full screen starts or ends. All three constructors build one Intent that every broadcast
 * reuses. startFullScreen sets the private flag that gates setPlayState and moves the player
 * container into the activity's content view. stopFullScreen clears that flag and moves the
 * container back into this view.
 */
package com.fenridex.qukanba.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.yhao.floatwindow.FloatWindow;

public class RotateIjkVideoView extends IjkVideoView {
    /**
     * Reused for every broadcast: each putExtra overwrites the same "playState" key, so a receiver
     * sees only the latest value.
     */
    private Intent intent;
    /**
     * Kept apart from the inherited mIsFullScreen; it is set and cleared before the early returns,
     * so it changes even when no layout move happens.
     */
    private boolean isFullScreen = false;

    public RotateIjkVideoView(@NonNull Context context) {
        super(context);
        intent = new Intent("android.intent.action.qukanba");
    }
    public RotateIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intent = new Intent("android.intent.action.qukanba");
    }

    public RotateIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intent = new Intent("android.intent.action.qukanba");
    }

    @Override
    protected void setPlayState(int playState) {
        super.setPlayState(playState);
        // While in full screen, broadcast the play state to listeners
        if (isFullScreen){
            // Only 3 maps to "playing"; 0, 4, 5, -1, 6 and 7 map to "stop", and any other value
            // sends nothing. For example, state 3 in full screen broadcasts playState=playing.
            switch (playState) {
                case 0:
                    L.e("STATE_IDLE");
                    intent.putExtra("playState","stop");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    break;
                case 3:
                    L.e("STATE_PLAYING");
                    intent.putExtra("playState","playing");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    break;
                case 4:
                    L.e("STATE_PREPARED");
                    intent.putExtra("playState","stop");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    break;
                case 5:
                case -1:
                case 6:
                case 7:
                    intent.putExtra("playState","stop");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    break;
            }
        }

    }

    @Override
    public void startFullScreen() {
        isFullScreen = true;
        // "playing" is broadcast at once, before any state change and before the activity checks
        // below.
        intent.putExtra("playState","playing");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        Activity activity = PlayerUtils.scanForActivity(getContext());
        FloatWindow.get().show();
        // With no host activity, or when the base class already reports full screen, the floating
        // window is still shown but the layout is left alone.
        if (activity == null) return;
        if (mIsFullScreen) return;

        PlayerUtils.hideActionBar(getContext());
        // The container is detached first because a view can have only one parent.
        removeView(mPlayerContainer);
        addView(mHideNavBarView);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(mPlayerContainer, params);
        mIsFullScreen = true;
        // Reached only after the move, so mIsFullScreen and the state change to 11 always happen
        // together.
        setPlayerState(11);
    }

    @Override
    public void stopFullScreen() {
        isFullScreen = false;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        FloatWindow.get().hide();
        if (activity == null) return;
        // As in startFullScreen, the floating window is hidden even when no restore follows.
        if (!mIsFullScreen) return;
        if (mVideoController != null) mVideoController.hide();
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Reverses the start order: the container leaves the content view before it is re-added
        // here with full-size layout params.
        contentView.removeView(mPlayerContainer);
        removeView(mHideNavBarView);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mPlayerContainer, params);
        mIsFullScreen = false;
        setPlayerState(10);
    }
}
