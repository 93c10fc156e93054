/*
 * Fades out the drawable returned by b. Each run lowers its alpha by the value of c, stopping at
 * 0, and reposts itself every 30 ms while a returns true. For example, alpha 255 with a step of 51
 * goes 204, 153, 102, 51, 0 and then stops.
 */
package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineFadeRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    public UnderlineFadeRunnable(UnderlinePageIndicator underlinePageIndicator) {
        indicator = underlinePageIndicator;
    }

    @Override
    public void run() {
        if (UnderlinePageIndicator.a(indicator)) {
            int i = Math.max(UnderlinePageIndicator.b(indicator).getAlpha() - UnderlinePageIndicator.c(indicator), 0);
            UnderlinePageIndicator.b(indicator).setAlpha(i);
            indicator.invalidate();
            if (i > 0)
                indicator.postDelayed(this, 30L);
        }
    }
}
