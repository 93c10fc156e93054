/*
 * Click handler that only forwards its stored position to the grid adapter's select listener and
 * does nothing when none is set; the cell's overlay is left untouched.
 */
package unnamed;

import android.view.View;

import com.taltato.app.adapter.PhotosGridViewAdapter;

public class PhotoGridItemSelectClickListener implements View.OnClickListener {

	final PhotosGridViewAdapter adapter;
	final int position;

	public PhotoGridItemSelectClickListener(PhotosGridViewAdapter adapter, int p) {
		this.adapter = adapter;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		if (PhotosGridViewAdapter.getSelectListener(adapter) != null)
			PhotosGridViewAdapter.getSelectListener(adapter).isSelect(position);
	}

}
