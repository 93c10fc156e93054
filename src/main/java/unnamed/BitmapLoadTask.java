/*
 * Worker thread that loads one bitmap, stores it in the ImageLoader's cache under cacheKey, then
 * posts a LoadCompleteRunnable to the loader's handler so the callback runs on that handler's
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.taltato.app.R;

class BitmapLoadTask extends Thread {
	final String sourcePath;
	final String cacheKey;
	final boolean fromLocalFile;
	final ImageLoader.ImageLoadCallback callback;
	final ImageView imageView;
	final ImageLoader loader;
	final String cachePath;
	Bitmap bitmap;

	/**
	 * The arguments map as s to cachePath, s1 to sourcePath and s2 to cacheKey.
	 */
	BitmapLoadTask(ImageLoader loader1, boolean flag, String s, String s1,
			String s2, ImageLoader.ImageLoadCallback imageLoadCallback,
			ImageView imageview) {
		super();
		loader = loader1;
		fromLocalFile = flag;
		cachePath = s;
		sourcePath = s1;
		cacheKey = s2;
		callback = imageLoadCallback;
		imageView = imageview;
	}

	@Override
	public void run() {
		try {
			if (fromLocalFile) {
				bitmap = BitmapFactory.decodeFile(cachePath);
				if (bitmap == null) {
					bitmap = loader.revitionImageSize(sourcePath);
				}
			} else {
				bitmap = loader.revitionImageSize(sourcePath);
			}
		} catch (Exception e) {
		}
		// Any exception above is swallowed, so failures end here and the add_normal resource is
		// cached instead.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.add_normal);
		}
		loader.put(cacheKey, bitmap);
		if (callback != null) {
			loader.handler.post(new LoadCompleteRunnable(this));
		}
	}
}
