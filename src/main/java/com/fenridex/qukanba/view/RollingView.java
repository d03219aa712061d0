/*
 * Groups lines of text into pages and flips through them every 3 seconds with a fade.
 */
package com.fenridex.qukanba.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Comments rolling upward, pageSize lines a page.
 */
public class RollingView extends ViewFlipper {

    private int pageSize = 1;

    public RollingView(Context context) {
        this(context, null);
    }

    public RollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void setPageSize(int pageSize) {
        // Takes effect only at the next setRollingText, and must be at least 1, or the paging loop
        // never advances.
        this.pageSize = pageSize;
    }

    /**
     * Builds the pages now, so the caller may reuse its list.
     */
    public void setRollingText(List<String> texts) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i += pageSize) {
            TextView page = new TextView(getContext());
            page.setTextColor(Color.WHITE);
            // A page's lines are joined, so longer lines can wrap and then be cut with an ellipsis
            // at pageSize lines.
            page.setMaxLines(pageSize);
            page.setEllipsize(TextUtils.TruncateAt.END);
            page.setText(TextUtils.join("\n", texts.subList(i, Math.min(i + pageSize, texts.size()))));
            addView(page);
        }
    }

    /**
     * Must be called after setRollingText, since setRollingText stops flipping; a single page is
     * not flipped.
     */
    public void resume() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
