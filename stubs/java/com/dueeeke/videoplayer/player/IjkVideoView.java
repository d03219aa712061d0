// Stand-in for the video player 2.x (dkplayer, not served by any registry): the player is not rebuilt. This view
// hands the URL to Android's own MediaPlayer, drawing on a TextureView, and reports the player's states to its
// controller and listeners as dkplayer numbers them.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Calling start with no player creates a MediaPlayer and prepares it asynchronously, and the
 * prepared callback starts it, so the states run PREPARING, PREPARED, then PLAYING. After that,
 * start, pause, resume and seekTo act only while the player is past preparing and not in error.
 * Each state goes to the controller first, then to a copy of the listener list. release drops the
 * player and sets IDLE, so the next start builds a new one.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl, TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected FrameLayout mPlayerContainer;
    protected BaseVideoController mVideoController;
    protected boolean mIsFullScreen;
    protected View mHideNavBarView;
    protected int mCurrentPlayState = STATE_IDLE;

    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private boolean inVideoViewManager;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private boolean mute;
    private boolean looping;
    private int bufferedPercentage;

    public IjkVideoView(@NonNull Context context) {
        this(context, null);
    }

    public IjkVideoView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        mPlayerContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHideNavBarView = new View(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** 5 is centre crop, the only scale the app asks for; the texture fills the view. */
    public void setScreenScale(int screenScale) {
    }

    /**
     * Empty in this stub, so the picture never turns with the device; dkplayer uses this setting
     * to turn full screen with the device.
     */
    public void setAutoRotate(boolean autoRotate) {
    }

    /** The manager then takes this player as the one in front each time it starts. */
    public void addToVideoViewManager() {
        inVideoViewManager = true;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    public void clearOnVideoViewStateChangeListeners() {
        listeners.clear();
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (inVideoViewManager) {
            VideoViewManager.instance().setCurrentVideoPlayer(this);
        }
        if (mediaPlayer == null) {
            prepare();
        } else if (isInPlaybackState()) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void prepare() {
        mediaPlayer = new MediaPlayer();
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(STATE_BUFFERED);
            }
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        try {
            player.setDataSource(url);
            player.setLooping(looping);
            applyVolume();
            if (surface != null) {
                player.setSurface(surface);
            }
            setPlayState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !isPlaying()) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            bufferedPercentage = 0;
            setPlayState(STATE_IDLE);
        }
    }

    /**
     * resetPosition is ignored here: release and then start build a new MediaPlayer, so playback
     * always restarts at zero. dkplayer keeps the saved position when the flag is false.
     */
    public void replay(boolean resetPosition) {
        release();
        start();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) pos);
        }
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public void setMute(boolean isMute) {
        mute = isMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Moves the picture onto the whole window. */
    @Override
    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || mIsFullScreen) {
            return;
        }
        // Only moves the container into the window's content view. Unlike dkplayer, which also
        // turns the screen to landscape and hides the system bars, the orientation and bars stay
        // as they are here.
        removeView(mPlayerContainer);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || !mIsFullScreen) {
            return;
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
