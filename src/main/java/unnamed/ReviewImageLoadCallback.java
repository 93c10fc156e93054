/*
 * Picasso callback for one review list image, holding the adapter, the row position and the row's
 * ViewHolder. On success it starts a new thread running ReviewImageLoadRunnable; on error it does
 * nothing.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.taltato.app.adapter.ActiveReviewListAdapter;

public class ReviewImageLoadCallback implements Callback {

    final ActiveReviewListAdapter adapter;
    final int position;
    final ActiveReviewListAdapter.ViewHolder holder;

    public ReviewImageLoadCallback(ActiveReviewListAdapter adapter, int position, ActiveReviewListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        new Thread(new ReviewImageLoadRunnable(this)).start();
    }

    @Override
    public void onError() {

    }
}
