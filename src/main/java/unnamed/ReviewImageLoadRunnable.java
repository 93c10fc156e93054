/*
 * Fetches the review photo again with Picasso's blocking get on a background thread. It then posts
 * to the photo view so the view's height keeps the bitmap's aspect ratio at the view's current
 * width.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.taltato.app.adapter.ActiveReviewListAdapter;
import com.taltato.app.entity.ActiveReviewDetail;

import java.io.IOException;

class ReviewImageLoadRunnable implements Runnable {

    final ReviewImageLoadCallback callback;

    ReviewImageLoadRunnable(ReviewImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // get() blocks until the bitmap is loaded, which is why this runs on its own Thread.
            // An IOException is printed and the view size is left unchanged.
            bitmap = Picasso.with(ActiveReviewListAdapter.getContext(callback.adapter)).load(
                    ApiClient.baseUrl + ActiveReviewListAdapter.getReviewList(callback.adapter).get(callback.position).getPhotoUrl()).get();
            final Bitmap loaded = bitmap;
            // Layout changes must happen on the UI thread, so the resize is posted to the view
            // instead of done here.
            callback.holder.photoView.post(new Runnable() {
                @Override
                public void run() {
                    // 按控件宽度等比缩放图片高度
                    double sacle = (double) callback.holder.photoView.getWidth() / (double) loaded.getWidth();
                    // For example, a view 1080 px wide and a 540x360 bitmap give a scale of 2.0
                    // and a height of 720 px; the int cast drops any fraction.
                    callback.holder.photoView.getLayoutParams().height = (int) (loaded.getHeight() * sacle);
                    // Needed so the changed layout height takes effect.
                    callback.holder.photoView.requestLayout();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
