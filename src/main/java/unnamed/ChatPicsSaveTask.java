package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.taltato.app.activity.ViewChatPicsActivity;
import com.taltato.app.entity.Photo;

import java.io.IOException;
import java.util.Date;

/**
 * 保存大图
 */
public class ChatPicsSaveTask implements Runnable {

	final ViewChatPicsActivity activity;
	public ChatPicsSaveTask(ViewChatPicsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// Picasso's get() blocks while it downloads, so this must run off the UI thread.
			Photo photo = ViewChatPicsActivity.getPhotos(activity).get(ViewChatPicsActivity.getViewPager(activity).getCurrentItem());
			String photoUrl = photo.getPhotoSrc();
			if (!photoUrl.contains("http://") && !photoUrl.contains("https://"))
				photoUrl = ApiClient.baseUrl + photoUrl;
			Bitmap bitmap = Picasso.with(activity.getApplicationContext()).load(photoUrl).get();
			// Name is the current millis, then "." and the extension after the last dot of the
			// last path segment, if any. For example, "…/a.jpg" gives "123.jpg".
			int dot = photoUrl.lastIndexOf(".");
			String ext = dot > photoUrl.lastIndexOf("/") ? "." + photoUrl.substring(dot + 1) : "";
			FileUtils.saveBitmapToFile((new Date().getTime() + ext), bitmap, FileUtils.savePath);
			// The toast is posted to the UI thread. On IOException nothing is shown.
			activity.runOnUiThread(new ChatPicsSavedToast(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
