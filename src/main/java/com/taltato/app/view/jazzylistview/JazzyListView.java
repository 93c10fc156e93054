/*
 * Adds nothing to XListView: each constructor passes straight to its matching one, so scrolling,
 * refresh and load-more behaviour all come from the parent.
 */
package com.taltato.app.view.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;

import com.taltato.app.view.pulltoloadmore.XListView;

/**
 * The app's pull-to-refresh / load-more list. All of its API is XListView's.
 */
public class JazzyListView extends XListView {

    public JazzyListView(final Context context) {
        super(context);
    }

    public JazzyListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public JazzyListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
