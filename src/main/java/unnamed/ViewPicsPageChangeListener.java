/*
 * Updates the page counter when a page is selected. The total comes from the local file paths in
 * file mode and from the photo list otherwise, and the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.taltato.app.activity.ViewPicsActivity;

public class ViewPicsPageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPicsActivity activity;
	public ViewPicsPageChangeListener(ViewPicsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		if(ViewPicsActivity.isFileMode(activity)){
			// The position is zero-based, so index 0 of 4 files reads "1/4".
			ViewPicsActivity.getPageText(activity).setText((position + 1) + "/" + ViewPicsActivity.getFilePaths(activity).size());
		}else{
			ViewPicsActivity.getPageText(activity).setText((position + 1) + "/" + ViewPicsActivity.getPhotos(activity).size());
		}
	}
	
}
