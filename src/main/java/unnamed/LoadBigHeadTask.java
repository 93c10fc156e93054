/*
 * Shows a default head drawable in the dialog's photo view first, then has Picasso load the real
 * image, falling back to the same drawable on error. The progress bar is hidden as soon as the
 * load starts, not when it finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;

class LoadBigHeadTask implements Runnable {
	final BigHeadDialog dialog;

	LoadBigHeadTask(BigHeadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		bitmap = BitmapFactory.decodeResource(dialog.context.getResources(), R.drawable.moren_head);
		dialog.photoView.setImageBitmap(bitmap);
		// A URL that has a scheme is loaded as given. Anything else is treated as a path appended
		// to ApiClient.baseUrl, so "/a.jpg" becomes baseUrl followed by "/a.jpg".
		if (dialog.imageUrl.contains("http://") || dialog.imageUrl.contains("https://")) {
			Picasso.with(dialog.context).load(dialog.imageUrl).error(R.drawable.moren_head).into(dialog.photoView);
		}
		else {
			Picasso.with(dialog.context).load(ApiClient.baseUrl + dialog.imageUrl).error(R.drawable.moren_head).into(dialog.photoView);
		}
		dialog.progressBar.setVisibility(View.GONE);
	}
}
