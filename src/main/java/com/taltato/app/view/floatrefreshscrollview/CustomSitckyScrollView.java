/*
 * Extends the pull-to-refresh scroll view with one optional listener that receives the new
 * vertical scroll offset after each scroll change, on top of the parent's refresh header
 * behaviour.
 */
package com.taltato.app.view.floatrefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;

public class CustomSitckyScrollView extends RefreshFloatScrollView {

    private ScrollListener scrollListener;

    public CustomSitckyScrollView(Context context) {
        this(context, null);
    }

    public CustomSitckyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSitckyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t is the new top scroll position; super runs first so the parent's handling finishes
            // before the listener is told.
            scrollListener.onScroll(t);
        }
    }

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

}
