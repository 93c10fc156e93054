/*
 * Reacts to Picasso finishing one look-back photo. The progress bar is hidden on either outcome.
 * On success the loaded image view is wrapped in a PhotoViewAttacher stored on the adapter, and a
 * tap listener that toggles the screen's views is added only when the adapter's context is
 * LookBackDetailPicActivity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.taltato.app.activity.LookBackDetailPicActivity;
import com.taltato.app.adapter.LookBackPicPagerAdapter;

public class PicassoLoadCallback implements Callback {
    final LookBackPicPagerAdapter adapter;

    final ProgressBar progressBar;

    final ImageView imageView;

    public PicassoLoadCallback(LookBackPicPagerAdapter adapter, ProgressBar progressBar,
                               ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public void onError() {
        this.progressBar.setVisibility(View.GONE);
    }

    public void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
        // The attacher is made after the image loads, and it replaces any attacher the adapter
        // held before.
        LookBackPicPagerAdapter.setAttacher(this.adapter, new PhotoViewAttacher(this.imageView));
        // This check guards the cast that LookBackPhotoTapListener makes when a tap arrives.
        if ((LookBackPicPagerAdapter.getContext(this.adapter) instanceof LookBackDetailPicActivity)) {
            LookBackPicPagerAdapter.getAttacher(this.adapter).setOnPhotoTapListener(new LookBackPhotoTapListener(this));
        }
    }
}
