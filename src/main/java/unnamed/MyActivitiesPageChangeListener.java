/*
 * Keeps the tab row in step with the ViewPager whenever a page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.taltato.app.R;
import com.taltato.app.activity.MyActivitiesActivity;

/**
 * Marks the tab of the page swiped to, the same way a tab click does.
 */
public class MyActivitiesPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyActivitiesActivity activity;

	public MyActivitiesPageChangeListener(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only four tabs are mapped, so position must be 0 to 3. A fifth page would throw
		// ArrayIndexOutOfBoundsException here.
		int[] tabIds = { R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4 };
		// Colours are reset before the new tab is marked, so that marking is not undone.
		MyActivitiesActivity.resetTabColors(activity);
		RadioButton tab = (RadioButton) activity.findViewById(tabIds[position]);
		tab.setChecked(true);
		tab.setTextColor(activity.getResources().getColor(R.color.black));
	}

	/**
	 * Scroll progress and scroll state are not used.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
