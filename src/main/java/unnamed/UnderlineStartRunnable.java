/*
 * When a returns true for the indicator, posts the runnable returned by d to the view's queue.
 * Otherwise it does nothing.
 */
package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineStartRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    public UnderlineStartRunnable(UnderlinePageIndicator underlinePageIndicator) {
        indicator = underlinePageIndicator;
    }

    @Override
    public void run() {
        if (UnderlinePageIndicator.a(indicator))
            indicator.post(UnderlinePageIndicator.d(indicator));
    }
}
