/*
 * Keeps the page counter in step with the pager. Only page selection is handled, and the scroll
 * callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.taltato.app.activity.ViewChatPicsActivity;

public class ViewChatPicsPageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewChatPicsActivity activity;
	public ViewChatPicsPageChangeListener(ViewChatPicsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so selecting index 2 of 5 photos shows "3/5".
		ViewChatPicsActivity.getPageText(activity).setText((position + 1) + "/" + ViewChatPicsActivity.getPhotos(activity).size());
	}
	
}
