/*
 * Tells the cursor adapter that the capture or clear cell was tapped.
 */
package unnamed;

import android.view.View;

import com.taltato.app.adapter.ImageCursorAdapter;

public class ImageClearClickListener implements View.OnClickListener {
    final ImageCursorAdapter adapter;

    public ImageClearClickListener(ImageCursorAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        ImageCursorAdapter.notifyCaptureSelect(this.adapter);
    }
}
