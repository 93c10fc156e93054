/*
 * Opens the detail screen for one review row. The click builds an Intent to LookBackDetailActivity
 * from the adapter's context, attaches the review at the stored position under the "data" extra,
 * and starts the activity from that same context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.LookBackDetailActivity;
import com.taltato.app.adapter.ReviewListAdapter;

import java.io.Serializable;

public class ReviewDetailClickListener implements View.OnClickListener {

	final ReviewListAdapter adapter;
	final int position;

	public ReviewDetailClickListener(ReviewListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ReviewListAdapter.getContext(adapter),
				LookBackDetailActivity.class);
		intent.putExtra("data", (Serializable) ReviewListAdapter.getReviews(adapter).get(position));
		ReviewListAdapter.getContext(adapter).startActivity(intent);
	}

}
