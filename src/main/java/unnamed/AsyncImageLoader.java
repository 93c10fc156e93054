package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes local photos off the UI thread into a memory cache. The caller tags the ImageView with
 * the path; a decoded bitmap is shown only while the view still carries that tag.
 */
public class AsyncImageLoader {
	private final int screenW;
	private final int screenH;
	private final Handler handler = new Handler();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	public AsyncImageLoader(int screenW, int screenH) {
		this.screenW = screenW;
		this.screenH = screenH;
	}

	/**
	 * Loads the file at path scaled to about 1/scale of the screen, e.g. 4 for a grid cell.
	 */
	public void loadImage(final int scale, final String path, final ImageView imageView) {
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageBitmap(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap decoded = FileUtils.decodeSampledBitmapFromFile(path, screenW / scale, screenH / scale);
				if (decoded == null) {
					return;
				}
				cache.put(path, decoded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(decoded);
						}
					}
				});
			}
		});
	}
}
