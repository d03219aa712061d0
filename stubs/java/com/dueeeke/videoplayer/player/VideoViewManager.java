// Stand-in for the video player 2.x (dkplayer, not served by any registry): the player in front, which back leaves
// full screen.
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

    public boolean onBackPressed() {
        if (current != null && current.isFullScreen()) {
            current.stopFullScreen();
            return true;
        }
        return false;
    }
}
