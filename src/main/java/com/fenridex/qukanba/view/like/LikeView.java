/*
 * Holds a liked state and draws it as a filled circle. The color reflects the state on every draw.
 */
package com.fenridex.qukanba.view.like;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like button: a dot, red when liked and white when not; toggling it pops.
 */
public class LikeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * For setting state without feedback, for example when a row is bound to existing data.
     */
    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void toggle() {
        // The state changes first, so the pop animates the new color.
        setCheckedWithoutAnimator(!checked);
        // Scales from 1 to 1.3 and back to 1 over 300 ms, around the view's pivot.
        ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.3f, 1f)).setDuration(300).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(checked ? Color.rgb(0xFE, 0x2C, 0x55) : Color.WHITE);
        // The diameter is the shorter side, so the circle fits in non-square views.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
