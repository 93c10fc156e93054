/*
 * Downloads the picture shown in the pager, names the file by the current time in milliseconds and
 * writes it to the save folder. It then posts a toast on the UI thread that reports success or
 * failure.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.entity.Photo;

import java.io.IOException;
import java.util.Date;

/**
 * 保存大图
 */
class ViewPicsSaveTask implements Runnable {

	final ViewPicsSaveOperation operation;
	ViewPicsSaveTask(ViewPicsSaveOperation operation){
		this.operation = operation;
	}
	
	@Override
	public void run() {
		try {
			Photo photo = ViewPicsActivity.getPhotos(operation.activity).get(ViewPicsActivity.getViewPager(operation.activity).getCurrentItem());
			String photoUrl = photo.getPhotoSrc();
			// A source without an http or https scheme is treated as relative and prefixed with
			// the API base URL.
			if (!photoUrl.contains("http://") && !photoUrl.contains("https://"))
				photoUrl = ApiClient.baseUrl + photoUrl;
			// Picasso's get blocks until the bitmap is loaded, which is why this code runs off the
			// main thread.
			Bitmap bitmap = Picasso.with(operation.activity.getApplicationContext()).load(photoUrl).get();
			FileUtils.saveBitmapToFile((new Date().getTime() + "." + photoUrl.substring(photoUrl.lastIndexOf(".") - 1)), bitmap, FileUtils.savePath);
			operation.activity.runOnUiThread(new ViewPicsSavedToast(this));
		} catch (IOException e) {
			e.printStackTrace();
			operation.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtils.showLongToast(operation.activity.getApplicationContext(), "图片保存失败");
				}
			});
		}
	}

}
