package unnamed;

import android.view.View;

import com.viewpagerindicator.TabPageIndicator;

/**
 * Moves the indicator to the tapped tab's index. If that tab was already current and a listener is
 * returned by b, it reports a reselect through onTabReselected.
 */
public class TabClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;

    public TabClickListener(TabPageIndicator tabPageIndicator) {
        indicator = tabPageIndicator;
    }

    @Override
    public void onClick(View view) {
        TabPageIndicator.b tab = (TabPageIndicator.b) view;
        // The current index is read before setCurrentItem, because after the change the two values
        // always match and a reselect could not be detected.
        int i = TabPageIndicator.a(indicator).getCurrentItem();
        int j = tab.getIndex();
        TabPageIndicator.a(indicator).setCurrentItem(j);
        if(i == j && TabPageIndicator.b(indicator) != null)
            TabPageIndicator.b(indicator).onTabReselected(j);
    }
}
