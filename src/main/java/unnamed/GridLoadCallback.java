/*
 * Receives finished bitmaps for the album grid and shows each one only if its image view still
 * belongs to the same image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class GridLoadCallback implements ImageLoader.ImageLoadCallback {
    final ImageGridAdapter adapter;

    GridLoadCallback(ImageGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void imageLoad(ImageView imageView, Bitmap bitmap, Object[] params) {
        if (imageView != null && bitmap != null) {
            String bitmapUrl = (String) params[0];
            // getView tags each image view with its item path, so a view recycled for another cell
            // has a different tag, and the stale bitmap is dropped.
            if (!(bitmapUrl == null) && (bitmapUrl.equals((String) imageView.getTag()))) {
                imageView.setImageBitmap(bitmap);
                return;
            }

            Log.e(this.adapter.TAG, "callback, bmp not match");
            return;
        }

        Log.e(this.adapter.TAG, "callback, bmp null");
    }
}
