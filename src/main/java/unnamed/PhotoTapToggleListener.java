/*
 * On a photo tap, casts the adapter's context to AlbumDetailActivity and calls toggleViews.
 * AlbumPhotoLoadCallback attaches this listener only after checking that the context is that
 * activity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.adapter.AlbumDetailPicsAdapter;

class PhotoTapToggleListener implements PhotoViewAttacher.OnPhotoTapListener {

    final AlbumPhotoLoadCallback parent;

    PhotoTapToggleListener(AlbumPhotoLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((AlbumDetailActivity) AlbumDetailPicsAdapter.getContext(parent.adapter)).toggleViews();
    }
}
