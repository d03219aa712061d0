package com.fenridex.qukanba.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a single tap from a double tap: a tap is a touch that ends on the view (a drag that a parent takes over ends
 * in ACTION_CANCEL and is none); a second tap within 200 ms (the window of the Like heart) is a double tap, else the
 * single tap fires once the window has passed.
 */
public class MyClickListener implements View.OnTouchListener {

    private static final int DOUBLE_TAP_TIMEOUT = 200;

    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount;

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts as a tap. Every other action is consumed and ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            // The first tap starts the timer, and only the timer resets the count. A third or
            // later tap inside the window fires nothing.
            if (clickCount == 1) {
                handler.postDelayed(() -> {
                    if (clickCount == 1) {
                        callBack.oneClick();
                    }
                    clickCount = 0;
                }, DOUBLE_TAP_TIMEOUT);
            } else if (clickCount == 2) {
                // Fires at once on the second up. The pending timer then sees 2 and only resets
                // the count.
                callBack.doubleClick();
            }
        }
        // Consumes every event, so the view's own click and long-click handling never run.
        return true;
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
