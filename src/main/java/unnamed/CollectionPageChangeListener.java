/*
 * Keeps the collection screen's radio tabs in step with the ViewPager. On each page selection it
 * first resets the tabs through the activity, then checks the radio for that page and turns a
 * label black.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.taltato.app.R;
import com.taltato.app.activity.CollectionActivity;

public class CollectionPageChangeListener implements ViewPager.OnPageChangeListener {
	final CollectionActivity activity;

	public CollectionPageChangeListener(CollectionActivity activity) {
	this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		// The reset runs before the switch, so the check and colour set below come after it.
		CollectionActivity.refreshTabs(activity);
		// Only pages 0 and 1 are handled; any other index leaves the tabs as the reset left them.
		switch (position) {
		case 0:
			CollectionActivity.getRadioGroup(activity).check(R.id.frends_radio);
			CollectionActivity.getEventsRadio(activity).setTextColor(activity.getResources().getColor(R.color.black));
			break;
			
		case 1:
			CollectionActivity.getRadioGroup(activity).check(R.id.group_radio);
			CollectionActivity.getMerchantsRadio(activity).setTextColor(activity.getResources().getColor(R.color.black));
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onPageScrollStateChanged(int state) {}

}
