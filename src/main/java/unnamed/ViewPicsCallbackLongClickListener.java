/*
 * Long-press handler added after a picture loads. It casts the adapter's context to
 * ViewPicsActivity, calls sevePic, and returns false.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.adapter.ViewPicsPagerAdapter;

class ViewPicsCallbackLongClickListener implements View.OnLongClickListener {

		final ViewPicsImageCallback owner;
		ViewPicsCallbackLongClickListener(ViewPicsImageCallback o){
			this.owner=o;
		}
		@Override
		public boolean onLongClick(View view) {
			((ViewPicsActivity) ViewPicsPagerAdapter.getContext(owner.adapter)).sevePic();
			return false;
		}

	}
