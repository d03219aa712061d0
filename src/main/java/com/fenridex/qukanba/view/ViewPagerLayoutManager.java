package com.fenridex.qukanba.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.listener.OnViewPagerListener;

/**
 * A vertical list; with an OnViewPagerListener it turns one full page at a time and reports the pages: the first
 * once the list is first laid out, then, when a scroll settles on another page, the one that left and the new one.
 * A refill that starts the list again (no longer than it was) reports its first page once more; one that adds pages
 * after the ones shown reports nothing.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /** The page on screen; none until the list is first laid out. */
    private int currentPage = RecyclerView.NO_POSITION;
    /** How many items the list held when it was last laid out with any; a layout while a refill empties it keeps it. */
    private int laidOut;

    /** Reports the first page as it is attached, before it is measured and laid out, so that what it gets is laid out with it. */
    private final RecyclerView.OnChildAttachStateChangeListener firstPage = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Only the first child attached while no page is known. The listener cannot be null
            // here: this callback is added only when one was set.
            if (currentPage == RecyclerView.NO_POSITION && getChildCount() == 1) {
                currentPage = getPosition(view);
                onViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        // Items run in adapter order, not reversed.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // attachToRecyclerView throws when another fling listener is present. A second attach
        // finds the snap helper already in place and adds nothing twice.
        if (onViewPagerListener != null && view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(firstPage);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // An empty layout keeps the old count, so a refill compares against the last non-empty
        // size.
        if (state.getItemCount() > 0) {
            laidOut = state.getItemCount();
        }
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        // Example: 10 laid out, a change to 10 or fewer resets the page and reports the first one
        // again; a change to 15 keeps the page.
        if (getItemCount() <= laidOut) {
            currentPage = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Nothing is reported until the first page is known.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null || currentPage == RecyclerView.NO_POSITION) {
            return;
        }
        View page = snapHelper.findSnapView(this);
        // With no snap view, the page stays and nothing is reported.
        int position = page == null ? currentPage : getPosition(page);
        if (position != currentPage) {
            // true when moving forward; passes the page being left.
            onViewPagerListener.onPageRelease(position > currentPage, currentPage);
            currentPage = position;
            // The flag is true on the last item.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }
}
