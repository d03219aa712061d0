/*
 * Paints the progress from the base class as a full grey ring with a gold arc over it.
 */
package com.fenridex.qukanba.view.circleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The coin countdown: a grey ring that fills with gold.
 */
public class CountDownCircleProgressView extends BaseCountDownCircleProgressView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In an 80 px view the stroke is 10 and the bounds run from 10 to 70, so the outer edge of
        // the stroke sits 5 px inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.GRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0xC3, 0x00));
        // Starts at the top (−90°) and goes clockwise; progress 0.25 covers 90°, from the top to
        // the right side.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
