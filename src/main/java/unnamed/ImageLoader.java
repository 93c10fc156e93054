package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads grid thumbnails off the UI thread into a soft cache keyed by path; the callback runs on
 * the handler of the thread that made this loader.
 */
public class ImageLoader {
	public Handler handler = new Handler();
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	public void put(String path, Bitmap bitmap) {
		if (!TextUtils.isEmpty(path) && bitmap != null) {
			imageCache.put(path, new SoftReference<Bitmap>(bitmap));
		}
	}

	/**
	 * Shows the thumbnail when there is one, else the source image downsampled.
	 */
	public void displayBmp(ImageView imageView, String thumbPath, String sourcePath, ImageLoadCallback callback) {
		boolean fromThumb = !TextUtils.isEmpty(thumbPath);
		String path = fromThumb ? thumbPath : sourcePath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		SoftReference<Bitmap> reference = imageCache.get(path);
		Bitmap bitmap = reference == null ? null : reference.get();
		if (bitmap != null) {
			if (callback != null) {
				callback.imageLoad(imageView, bitmap, sourcePath);
			}
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageBitmap(null);
		new BitmapLoadTask(this, fromThumb, thumbPath, sourcePath, path, callback, imageView).start();
	}

	public Bitmap revitionImageSize(String path) {
		return FileUtils.decodeSampledBitmapFromFile(path, 256, 256);
	}

	public interface ImageLoadCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
