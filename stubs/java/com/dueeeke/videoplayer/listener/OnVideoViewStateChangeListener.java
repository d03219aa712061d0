// Stand-in for the video player 2.x (dkplayer, not served by any registry): told of each player and play state.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
