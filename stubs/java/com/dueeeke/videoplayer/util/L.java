// Stand-in for the video player 2.x (dkplayer, not served by any registry): its log.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.e("DKPlayer", msg);
    }
}
