/*
 * Empty abstract base for pager adapters, adding nothing to PagerAdapter.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {
}
