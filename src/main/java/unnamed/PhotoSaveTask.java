/*
 * Fetches the photo that AlbumDetailActivity currently points at through Picasso's blocking get on
 * the calling thread, writes it under FileUtils.savePath and reports the outcome with a toast
 * posted back to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.taltato.app.activity.AlbumDetailActivity;

import java.io.IOException;
import java.util.Date;

/**
 * Downloads the current album photo and saves it to FileUtils.savePath; runs on its own thread.
 */
public class PhotoSaveTask implements Runnable {

	final AlbumDetailActivity activity;

	public PhotoSaveTask(AlbumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String photoUrl = AlbumDetailActivity.getPhoto(activity).getPhotoSrc();
			// A relative path gets ApiClient.baseUrl in front; a URL that already contains a
			// scheme is used as it stands.
			if (!photoUrl.contains("http://") && !photoUrl.contains("https://"))
				photoUrl = ApiClient.baseUrl + photoUrl;
			Bitmap bitmap = Picasso.with(activity.getApplicationContext()).load(photoUrl).get();
			// The file name is the current epoch milliseconds plus the URL's extension from its
			// last dot, e.g. time 123 and .../a.jpg give 123.jpg.
			FileUtils.saveBitmapToFile((new Date().getTime() + photoUrl.substring(photoUrl.lastIndexOf("."))), bitmap, FileUtils.savePath);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtils.showLongToast(activity.getApplicationContext(), "图片已经保存到：" + FileUtils.savePath);
				}
			});
		} catch (IOException e) {
			// Only IOException is caught here, and the failure toast is also posted to the UI
			// thread.
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtils.showLongToast(activity.getApplicationContext(), "图片保存失败");
				}
			});
		}
	}
}
