/*
 * Photo tap handler bound to a pager adapter. Each tap calls toggleViews on the adapter's context
 * cast to ViewPicsActivity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.adapter.ViewPicsPagerAdapter;

public class ViewPicsPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ViewPicsPagerAdapter adapter;

	public ViewPicsPhotoTapListener(ViewPicsPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float p, float p2) {
		((ViewPicsActivity) ViewPicsPagerAdapter.getContext(adapter)).toggleViews();
	}

}
