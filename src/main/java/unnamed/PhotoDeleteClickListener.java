/*
 * Forwards a tap on a photo's delete icon to the adapter's delete listener, passing the cell
 * position.
 */
package unnamed;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    final int position;

    PhotoDeleteClickListener(PhotoGridAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.deleteListener.delete(position);
    }
}
