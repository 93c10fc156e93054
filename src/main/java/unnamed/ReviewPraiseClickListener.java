/*
 * Toggles the like state of one review. The click flips the review's support flag and the row's
 * icon at once, with a pulse animation, then posts the review id to the server.
 * ReviewPraiseResponseHandler sets the final state from the reply.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.taltato.app.adapter.ReviewListAdapter;
import com.taltato.app.entity.ActiveReview;

public class ReviewPraiseClickListener implements View.OnClickListener {

	final ReviewListAdapter adapter;
	final ActiveReview review;
	final ReviewListAdapter.ViewHolder holder;

	public ReviewPraiseClickListener(ReviewListAdapter adapter,
			ActiveReview review, ReviewListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.review = review;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// The local change is made before the request, so the row updates without waiting for the
		// network.
		if (review.isSupportstatus()) {
			review.setSupportstatus(false);
			holder.praiseText.setCompoundDrawables(
					ReviewListAdapter.getUnsupportedDrawable(adapter), null, null, null);
			YoYo.with(Techniques.Pulse).playOn(holder.praiseText);
		} else {
			review.setSupportstatus(true);
			holder.praiseText.setCompoundDrawables(
					ReviewListAdapter.getSupportedDrawable(adapter), null, null, null);
			YoYo.with(Techniques.Pulse).playOn(holder.praiseText);
		}
		RequestParams params = new RequestParams();
		// Example: review id 57 gives {"actReviewId":57}, with the id joined in unquoted.
		String json = "{\"actReviewId\":" + review.getActReviewId() + "}";
		params.add("json", json);
		ApiClient.post(ReviewListAdapter.getContext(adapter), "client/doActiveReviewSupport", params,
				new ReviewPraiseResponseHandler(this));
	}

}
