package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * The album helper of the image grid: one shared instance, and the image items it lists.
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	Context context;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public static class ImageItem implements Serializable {
		public String thumbPath;
		public String path;
		public boolean selected = false;
	}
}
