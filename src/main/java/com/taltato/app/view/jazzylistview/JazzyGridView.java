/*
 * Wraps GridView so that a JazzyHelper stays its registered scroll listener, with
 * transition-effect settings and any caller's scroll listener forwarded to that helper.
 */
package com.taltato.app.view.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import unnamed.TransitionEffect;

public class JazzyGridView extends GridView {
    private final JazzyHelper helper;

    public JazzyGridView(final Context context) {
        super(context);
        helper = createHelper(context, null);
    }

    public JazzyGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        helper = createHelper(context, attrs);
    }

    public JazzyGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        helper = createHelper(context, attrs);
    }

    private JazzyHelper createHelper(final Context context, final AttributeSet attrs){
        final JazzyHelper helper = new JazzyHelper(context,attrs);
        // super bypasses the overridden method below, registering the helper itself with GridView;
        // later listeners from callers are handed to the helper instead.
        super.setOnScrollListener(helper);
        return helper;
    }

    @Override
    public final void setOnScrollListener(final AbsListView.OnScrollListener onScrollListener) {
        helper.setOnScrollListener(onScrollListener);
    }

    /**
     * Both overloads forward to the helper, one taking an int value and the other a
     * TransitionEffect.
     */
    public void setTransitionEffect(final int transitionEffect) {
        helper.setTransitionEffect(transitionEffect);
    }

    public void setTransitionEffect(final TransitionEffect transitionEffect) {
        helper.setTransitionEffect(transitionEffect);
    }

    public void setShouldOnlyAnimateNewItems(final boolean shouldOnlyAnimateNewItems) {
        helper.setShouldOnlyAnimateNewItems(shouldOnlyAnimateNewItems);
    }
}
