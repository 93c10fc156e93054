/*
 * Picasso callback for one pager page. Either outcome hides the progress bar. A successful load
 * wraps the image view in a new PhotoViewAttacher, stores it on the adapter and, when the context
 * is a ViewPicsActivity, attaches tap and long-press handlers.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.adapter.ViewPicsPagerAdapter;

public class ViewPicsImageCallback implements Callback {

	final ViewPicsPagerAdapter adapter;
	final ProgressBar progressBar;
	final ImageView imageView;

	public ViewPicsImageCallback(ViewPicsPagerAdapter adapter,
			ProgressBar progressBar, ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess() {
		progressBar.setVisibility(View.GONE);
		ViewPicsPagerAdapter.setAttacher(adapter,new PhotoViewAttacher(imageView));
		// This check guards the casts that both handlers make later.
		if (ViewPicsPagerAdapter.getContext(adapter) instanceof ViewPicsActivity) {
			ViewPicsPagerAdapter.getAttacher(adapter).setOnPhotoTapListener(
					new ViewPicsCallbackTapListener(this));
			ViewPicsPagerAdapter.getAttacher(adapter).setOnLongClickListener(
					new ViewPicsCallbackLongClickListener(this));
		}

	}

	@Override
	public void onError() {
		progressBar.setVisibility(View.GONE);
	}

}
