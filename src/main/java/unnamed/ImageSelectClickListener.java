/*
 * Forwards a tap on an album entry to the cursor adapter, identified by that entry's id.
 */
package unnamed;

import android.view.View;

import com.taltato.app.adapter.ImageCursorAdapter;

public class ImageSelectClickListener implements View.OnClickListener {
    final ImageCursorAdapter adapter;

    final AlbumItem item;

    public ImageSelectClickListener(ImageCursorAdapter adapter, AlbumItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        ImageCursorAdapter.notifyImageSelect(this.adapter, this.item.getId());
    }
}
