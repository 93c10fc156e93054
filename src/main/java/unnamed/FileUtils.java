package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps pictures: savePath for those the user saves, cachePath for shrunk copies
 * made before an upload.
 */
public class FileUtils {

	public static String savePath = Environment.getExternalStorageDirectory() + "/taltato/pictures";
	public static String cachePath = Environment.getExternalStorageDirectory() + "/taltato/cache";

	/** Writes the bitmap as a JPEG named fileName into the folder dir, making the folder first. */
	public static void saveBitmapToFile(String fileName, Bitmap bitmap, String dir) throws IOException {
		File folder = new File(dir);
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, fileName));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Decodes the file at the given size: halves the scale while it stays above it, then shrinks
	 * the picture, ratio kept, to the smallest size that still covers it.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null || bitmap.getWidth() <= reqWidth || bitmap.getHeight() <= reqHeight) {
			return bitmap;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap scaled = (long) reqWidth * height >= (long) reqHeight * width
				? Bitmap.createScaledBitmap(bitmap, reqWidth, (int) ((long) height * reqWidth / width), true)
				: Bitmap.createScaledBitmap(bitmap, (int) ((long) width * reqHeight / height), reqHeight, true);
		bitmap.recycle();
		return scaled;
	}
}
