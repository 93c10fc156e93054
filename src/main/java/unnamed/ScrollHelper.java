package unnamed;

import android.view.View;

/**
 * Scrolls the content view of its host; DelayedCallRunnable calls scrollTo later with the
 * content view read at that time.
 */
class ScrollHelper {
    final Host view;

    ScrollHelper(Host view) {
        this.view = view;
    }

    void scrollTo(View contentView, Object interpolator, int x, int y) {
        if (contentView != null) {
            contentView.scrollTo(x, y);
        }
    }

    static class Host {
        View contentView;
    }
}
