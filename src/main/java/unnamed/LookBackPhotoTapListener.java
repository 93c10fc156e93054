/*
 * Shows or hides the photo viewer's surrounding views when the photo is tapped.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.LookBackDetailPicActivity;
import com.taltato.app.adapter.LookBackPicPagerAdapter;

class LookBackPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PicassoLoadCallback holder;

    LookBackPhotoTapListener(PicassoLoadCallback holder) {
        this.holder = holder;
    }

    /**
     * The cast holds because PicassoLoadCallback attaches this listener only when the adapter's
     * context is LookBackDetailPicActivity.
     */
    public void onPhotoTap(View v, float x, float y) {
        ((LookBackDetailPicActivity) LookBackPicPagerAdapter.getContext(this.holder.adapter)).toggleViews();
    }
}
