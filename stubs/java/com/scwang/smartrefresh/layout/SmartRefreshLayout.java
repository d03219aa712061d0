// Stand-in for the refresh layout 1.x (SmartRefreshLayout, not served by any registry): wraps one scrolling child;
// pulling it down from its top refreshes, pulling it up from its end loads more while that is enabled. The child
// follows the finger by half the distance until the refresh or load finishes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Past a quarter of the 64dp trigger (32px of 128px at density 2), at an edge the child can't
 * scroll past, it intercepts and drags the first child by half the travel. A release beyond the
 * trigger calls the listener and blocks pulls until a finish.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final float trigger = 64 * getResources().getDisplayMetrics().density;
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean busy;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish();
    }

    private RefreshLayout finish() {
        busy = false;
        // Snaps back at once, where the library animates the return.
        content().setTranslationY(0);
        return this;
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canLoadMore() {
        return enableLoadMore && refreshListener instanceof OnRefreshLoadMoreListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || busy || refreshListener == null) {
            return false;
        }
        float dy = event.getY() - downY;
        return dy > trigger / 4 && !content().canScrollVertically(-1)
                || dy < -trigger / 4 && canLoadMore() && !content().canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                if (dy >= trigger) {
                    busy = true;
                    refreshListener.onRefresh(this);
                } else if (dy <= -trigger && canLoadMore()) {
                    busy = true;
                    ((OnRefreshLoadMoreListener) refreshListener).onLoadMore(this);
                } else {
                    finish();
                }
                return true;
            default:
                finish();
                return true;
        }
    }
}
