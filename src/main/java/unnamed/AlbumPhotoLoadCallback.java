/*
 * Picasso callback for one album photo that hides the progress bar whether the load succeeds or
 * fails. On success it wraps the loaded image in a PhotoViewAttacher handed to the adapter. When
 * the adapter's context is an AlbumDetailActivity, it also sets a tap listener that toggles that
 * screen's views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.adapter.AlbumDetailPicsAdapter;

public class AlbumPhotoLoadCallback implements Callback {

    final AlbumDetailPicsAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    public AlbumPhotoLoadCallback(AlbumDetailPicsAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        // The attacher is built only once the bitmap is in the ImageView. The tap listener below
        // goes on the attacher read back from the adapter.
        AlbumDetailPicsAdapter.setAttacher(adapter, new PhotoViewAttacher(imageView));
        if (AlbumDetailPicsAdapter.getContext(adapter) instanceof AlbumDetailActivity) {
            AlbumDetailPicsAdapter.getAttacher(adapter).setOnPhotoTapListener(
                    //在相册详情页中，点击图片切换界面显示
                    new PhotoTapToggleListener(this)
            );
        }
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
    }
}
