/*
 * Opens LookBackDetailPicActivity when a review photo is tapped, passing the adapter's photo data
 * under "data" and the tapped index under "position".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.LookBackDetailPicActivity;
import com.taltato.app.adapter.ActiveReviewListAdapter;

public class ReviewItemClickListener implements View.OnClickListener {

    final ActiveReviewListAdapter adapter;
    final int position;

    public ReviewItemClickListener(ActiveReviewListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ActiveReviewListAdapter.getContext(adapter), LookBackDetailPicActivity.class);
        intent.putExtra("data", ActiveReviewListAdapter.getPhotoData(adapter));
        // This is the index the listener was created with, fixed at the time of binding.
        intent.putExtra("position", position);
        ActiveReviewListAdapter.getContext(adapter).startActivity(intent);
    }
}
