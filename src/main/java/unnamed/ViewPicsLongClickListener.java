/*
 * Long-click handler bound to a pager adapter. It calls sevePic on the adapter's context cast to
 * ViewPicsActivity and returns false.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.adapter.ViewPicsPagerAdapter;

public class ViewPicsLongClickListener implements View.OnLongClickListener {

	final ViewPicsPagerAdapter adapter;

	public ViewPicsLongClickListener(ViewPicsPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		((ViewPicsActivity) ViewPicsPagerAdapter.getContext(adapter)).sevePic();
		return false;
	}

}
