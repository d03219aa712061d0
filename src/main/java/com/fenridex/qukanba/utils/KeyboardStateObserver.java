/*
 * Watches every global layout pass of the activity's content view and compares the visible window
 * height with the previous pass. When the height changes, it reports a keyboard show or hide to
 * the single listener.
 */
package com.fenridex.qukanba.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the visible height of the activity's content.
 */
public class KeyboardStateObserver {

    private final View content;
    private int visibleHeight;
    private OnKeyboardVisibilityListener listener;

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        // Each instance registers its own layout listener, so each call to
        // getKeyboardStateObserver adds another one.
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void onLayout() {
        Rect rect = new Rect();
        content.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // The first pass only records the height, because visibleHeight starts at 0. Later passes
        // report only when the height actually changed.
        if (visibleHeight != 0 && height != visibleHeight && listener != null) {
            int rootHeight = content.getRootView().getHeight();
            // Counts as shown when more than a quarter of the root is covered: with root 2000,
            // visible 1200 hides 800 > 500, so show; visible 1900 hides 100, so hide.
            if (rootHeight - height > rootHeight / 4) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
        visibleHeight = height;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
