package com.taltato.app.view.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;

import java.util.HashSet;

import unnamed.TransitionEffect;

/**
 * Scroll listener of a jazzy list or grid: while the user scrolls, each item that comes into view
 * is animated with the current TransitionEffect. Another scroll listener can be chained behind it.
 */
public class JazzyHelper implements AbsListView.OnScrollListener {
    private static final int DURATION = 600;

    private TransitionEffect transitionEffect = TransitionEffect.STANDARD;
    private boolean shouldOnlyAnimateNewItems = false;
    private final HashSet<Integer> alreadyAnimatedItems = new HashSet<Integer>();
    private AbsListView.OnScrollListener additionalOnScrollListener;

    private boolean scrolling = false;
    // -1 until the first onScroll, so the items shown at first are not animated
    private int firstVisibleItem = -1;
    private int lastVisibleItem = -1;

    /**
     * attrs is accepted for the views' constructors; there are no jazzy XML attributes, so the
     * effect starts as STANDARD.
     */
    public JazzyHelper(final Context context, final AttributeSet attrs) {
    }

    public void setOnScrollListener(final AbsListView.OnScrollListener onScrollListener) {
        additionalOnScrollListener = onScrollListener;
    }

    /**
     * Takes the effect's ordinal in TransitionEffect, e.g. 1 for FADE. Out-of-range values give
     * STANDARD.
     */
    public void setTransitionEffect(final int transitionEffect) {
        final TransitionEffect[] effects = TransitionEffect.values();
        setTransitionEffect(transitionEffect >= 0 && transitionEffect < effects.length
                ? effects[transitionEffect] : TransitionEffect.STANDARD);
    }

    public void setTransitionEffect(final TransitionEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    /**
     * When true, an item animates only the first time it comes into view.
     */
    public void setShouldOnlyAnimateNewItems(final boolean shouldOnlyAnimateNewItems) {
        this.shouldOnlyAnimateNewItems = shouldOnlyAnimateNewItems;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {
        final int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (this.firstVisibleItem != -1 && this.lastVisibleItem != -1) {
            if (scrolling) {
                // Items newly shown above the old first one came in from the top...
                for (int position = firstVisibleItem; position < this.firstVisibleItem; position++) {
                    animateItem(view.getChildAt(position - firstVisibleItem), position, -1);
                }
                // ...and items newly shown below the old last one came in from the bottom.
                for (int position = lastVisibleItem; position > this.lastVisibleItem; position--) {
                    animateItem(view.getChildAt(position - firstVisibleItem), position, 1);
                }
            }
        } else {
            for (int position = firstVisibleItem; position <= lastVisibleItem; position++) {
                alreadyAnimatedItems.add(position);
            }
        }
        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = lastVisibleItem;

        if (additionalOnScrollListener != null) {
            additionalOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        if (additionalOnScrollListener != null) {
            additionalOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * scrollDirection is 1 for an item entering at the bottom, -1 at the top.
     */
    private void animateItem(final View item, final int position, final int scrollDirection) {
        if (item == null || transitionEffect == TransitionEffect.STANDARD) {
            return;
        }
        if (shouldOnlyAnimateNewItems && alreadyAnimatedItems.contains(position)) {
            return;
        }
        final ViewPropertyAnimator animator = item.animate()
                .setDuration(DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        transitionEffect.initView(item, position, scrollDirection);
        transitionEffect.setupAnimation(item, position, scrollDirection, animator);
        animator.start();
        alreadyAnimatedItems.add(position);
    }
}
