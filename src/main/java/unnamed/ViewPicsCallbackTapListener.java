/*
 * Tap handler added after a picture loads. A tap casts the adapter's context to ViewPicsActivity
 * and calls toggleViews.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.adapter.ViewPicsPagerAdapter;

class ViewPicsCallbackTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		final ViewPicsImageCallback owner;
		ViewPicsCallbackTapListener(ViewPicsImageCallback o)
		{			
			owner=o;
		}
		@Override
		public void onPhotoTap(View view, float p, float p2) {
			((ViewPicsActivity) ViewPicsPagerAdapter.getContext(owner.adapter)).toggleViews();
		}

	}
