package com.fenridex.qukanba.view.circleView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A countdown shown as a filling ring: it can be paused (stopCountDown) and resumed (startProgress) while the
 * video stops and plays, and tells its listener each tick and at the end.
 */
public abstract class BaseCountDownCircleProgressView extends View {

    protected float progress;
    private ValueAnimator animator;

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down millis, with the ring starting at fromProgress (0 to 1).
     */
    public void startCountDown(float fromProgress, long millis, OnCountDownListener listener) {
        if (animator != null) {
            // Listeners go first, so that cancelling the old animator does not call its onFinish.
            animator.removeAllListeners();
            animator.cancel();
        }
        // millis is the time left, not the full countdown. Example: 0.4 over 6000 fills the ring
        // from 0.4 to 1 in 6 s.
        animator = ValueAnimator.ofFloat(fromProgress, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            // Reports time left: fraction 0.25 of 6000 gives 4500.
            listener.onTick((long) ((1 - animation.getAnimatedFraction()) * millis));
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only at the natural end, because the one cancel here removes the listeners
                // first.
                listener.onFinish();
            }
        });
        animator.start();
    }

    public void startProgress() {
        // Resumes only a paused countdown. Before a start or after the end, this does nothing.
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public void stopCountDown() {
        // Pauses only a running countdown, so a countdown that has already ended stays ended.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
