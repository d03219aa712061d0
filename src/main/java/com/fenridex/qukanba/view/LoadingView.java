/*
 * Draws a white bar that widens from the center and fades as it grows, then starts again. Each
 * draw advances step and schedules the next draw timePeriod ms later.
 */
package com.fenridex.qukanba.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading line that grows from the middle out, step by step, every time period.
 */
public class LoadingView extends View {

    private static final int STEPS = 20;

    private final Paint paint = new Paint();
    private int timePeriod = 50;
    private int step;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
        // Invalidating restarts the draw loop.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At step 10 of 20 the bar spans half the width (w/4 on each side), and alpha is 255 − 100
        // = 155.
        float half = getWidth() / 2f * step / STEPS;
        paint.setAlpha(255 - 200 * step / STEPS);
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
        if (getVisibility() == VISIBLE) {
            // Cycles through 0…20, that is 21 frames; the loop stops scheduling while the view is
            // not visible.
            step = (step + 1) % (STEPS + 1);
            postInvalidateDelayed(timePeriod);
        }
    }
}
