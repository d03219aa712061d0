// Stand-in for the video player 2.x (dkplayer, not served by any registry): the player in front, whose controller
// takes back.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private IjkVideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    void setCurrentVideoPlayer(IjkVideoView player) {
        current = player;
    }

    /** Back goes to the controller of the player in front, which leaves full screen. */
    public boolean onBackPressed() {
        return current != null && current.mVideoController != null && current.mVideoController.onBackPressed();
    }
}
