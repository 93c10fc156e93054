package unnamed;

import android.os.Environment;

/**
 * Checks for the image picker: whether a file name is a picture, and whether storage is there.
 */
public class CommonUtils {

	public static boolean isImage(String fileName) {
		String name = fileName.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
				|| name.endsWith(".bmp");
	}

	public static boolean isSDcardOK() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
