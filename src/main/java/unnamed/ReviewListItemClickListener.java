/*
 * Opens LookBackDetailActivity for a tapped row, passing the matching review from
 * ReviewListActivity as the serializable data extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.LookBackDetailActivity;
import com.taltato.app.activity.ReviewListActivity;

import java.io.Serializable;

public class ReviewListItemClickListener implements AdapterView.OnItemClickListener {
    final ReviewListActivity reviewListActivity;

    public ReviewListItemClickListener(ReviewListActivity activity) {
        this.reviewListActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Valid positions run from 1 to the list size. With 3 reviews, positions 1 to 3 map to
        // indices 0 to 2, and positions 0 and 4 return without action.
        if (position < 1 || position > ReviewListActivity.getReviewList(reviewListActivity).size()) {
            return;
        }
        Intent intent = new Intent(reviewListActivity, LookBackDetailActivity.class);
        // The position is shifted by one because the first row is not a review.
        intent.putExtra("data", (Serializable) ReviewListActivity.getReviewList(reviewListActivity).get(position - 1));
        reviewListActivity.startActivity(intent);
    }
}
