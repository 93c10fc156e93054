/*
 * Decodes an image file scaled down so neither side exceeds 1000 pixels: one pass reads only the
 * dimensions, and a second pass decodes with a power-of-two sample size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapDownsampler {

	public static int sampleSize = 0;
	public static boolean enabled = true;

	public static List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
	public static List<String> pathCache = new ArrayList<String>();

	public static Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		// The stream is closed here and the file is opened again below, since the bounds pass has
		// already read it.
		in.close();
		// find the smallest power of two that brings both sides to at most 1000px
		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				break;
			}
			i++;
		}
		in = new BufferedInputStream(
				new FileInputStream(new File(path)));
		// Example: 3000x2000 fails at i=0 and i=1 (1500 > 1000) and passes at i=2 (750x500),
		// giving inSampleSize 4.
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

}
