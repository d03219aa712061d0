/*
 * Shows a floating heart animation when the user presses twice quickly inside this layout.
 * dispatchTouchEvent times each ACTION_DOWN against the previous one. On a quick second press it
 * adds a 300-pixel ImageView above the touch point and builds an AnimatorSet from the static
 * scale, rotation, alpha and translationY factories. The image is removed when the set ends.
 * Touches are always passed on to the normal dispatch, so child views still receive them.
 */
package com.fenridex.qukanba.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.listener.MyClickListener;

import java.util.Random;

public class Like extends RelativeLayout {
    /**
     * Candidate tilt angles in degrees. The touch handler picks an index with nextInt(4), so only
     * -30, -20, 0 or 20 can be used.
     */
    float[] num = {-30, -20, 0, 20, 30};
    private Context mContext;
    private MyClickListener.MyClickCallBack onClickListener;

    public Like(Context context) {
        super(context);
        initView(context);

    }

    public Like(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Like(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Keeps the context that is later used to create each heart ImageView.
     */
    private void initView(Context context) {
        this.mContext = context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Time of the previous ACTION_DOWN in milliseconds. It starts at 0, so the first press never
     * counts as a double tap.
     */
    private long lastClickTime = 0;
    /**
     * Largest gap in milliseconds between two presses that still counts as a double tap; a gap of
     * exactly 200 does not count.
     */
    private long INTERVAL = 200;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // The time is stored on every press, not only after a heart is shown, so three presses
            // 150 ms apart spawn two hearts.
            lastClickTime = time;
            if (timeD < INTERVAL) {
                final ImageView image = new ImageView(mContext);
                // The image is 300 by 300 pixels. Subtracting half the width from x centres it
                // horizontally, and subtracting the full height from y puts its bottom edge at the
                // touch point. For example, a press at (500, 800) gives margins 350 and 500.
                final RelativeLayout.LayoutParams lp = new LayoutParams(300, 300);
                lp.leftMargin = (int) ev.getX() - 150;
                lp.topMargin = (int) ev.getY() - 300;
                image.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zan_y));
                image.setLayoutParams(lp);
                addView(image);

                AnimatorSet animatorset = new AnimatorSet();
                // All animators start together and are staggered by their start delays. From 0 to
                // 100 ms the heart shrinks from 2.0 to 0.9 and fades in, and from 150 to 200 ms it
                // settles to 1.0. From 400 ms it rises 600 pixels over 800 ms, fades out by 700 ms
                // and grows to 3.0 by 1100 ms. The rotation has zero duration, so the tilt is
                // applied at once.
                animatorset.play(scale(image, "scaleX", 2.0f, 0.9f, 100, 0)).with(scale(image, "scaleY", 2.0f, 0.9f, 100, 0))
                        .with(rotation(image, 0, 0, num[new Random().nextInt(4)]))
                        .with(alpha(image, 0.0f, 1.0f, 100, 0))
                        .with(scale(image, "scaleX", 0.9f, 1.0f, 50, 150))
                        .with(scale(image, "scaleY", 0.9f, 1.0f, 50, 150))
                        .with(translationY(image, 0, -600, 800, 400))
                        .with(alpha(image, 1.0f, 0f, 300, 400))
                        .with(scale(image, "scaleX", 1.0f, 3.0f, 700, 400))
                        .with(scale(image, "scaleY", 1.0f, 3.0f, 700, 400));
                animatorset.start();
                // When the whole set finishes, about 1200 ms after it starts, the heart view is
                // taken out of this layout so repeated double taps do not pile up views.
                animatorset.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(image);
                    }
                });
            }
        }
        // Returning the normal dispatch result keeps touch handling for child views and for this
        // layout working; the heart is only drawn on top.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a linear float animator for any named property, here scaleX or scaleY. The delay is
     * measured from the moment the owning AnimatorSet starts.
     */
    public static ObjectAnimator scale(View view, String propertyName, float fromValue, float toValue, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, propertyName, fromValue, toValue);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * Same pattern as scale, but fixed to translationX. The translationY and alpha factories below
     * differ only in the property name.
     */
    public static ObjectAnimator translationX(View view, float fromValue, float toValue, long duration, long delay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, "translationX", fromValue, toValue);
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(delay);
        scale.setDuration(duration);
        return scale;
    }

    public static ObjectAnimator translationY(View v, float fromValue, float toValue, long duration, long delay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(v, "translationY", fromValue, toValue);
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(delay);
        scale.setDuration(duration);
        return scale;
    }

    public static ObjectAnimator alpha(View v, float fromValue, float toValue, long duration, long delay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(v, "alpha", fromValue, toValue);
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(delay);
        scale.setDuration(duration);
        return scale;
    }

    /**
     * Takes the keyframe values last, as varargs. The anonymous interpolator returns its input
     * unchanged, which gives the same linear timing as the other factories.
     */
    public static ObjectAnimator rotation(View v, long duration, long delay, float... values) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", values);
        rotation.setDuration(duration);
        rotation.setStartDelay(delay);
        rotation.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return rotation;
    }

    /**
     * 设置MyClickCallBack回调方法
     */
    public void setOnClickListener(MyClickListener.MyClickCallBack osl) {
        this.onClickListener = osl;
    }

    public MyClickListener.MyClickCallBack getOnClickListener() {
        return onClickListener;
    }

}
