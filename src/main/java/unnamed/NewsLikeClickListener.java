/*
 * Toggles the like on the shown record optimistically. The count label and icon change at once,
 * based on the current support status. A doSupport request carrying the record id is then posted,
 * and NewsLikeResultHandler applies the server's answer. The stored count and status are not
 * changed here.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;

public class NewsLikeClickListener implements View.OnClickListener {
	final CourtyadrNewsDetailActivity activity;

	public NewsLikeClickListener(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CourtyadrNewsDetailActivity.getRecord(activity).isSupportstatus()) {
			// Example: a liked record with count 1 shows "赞" instead of "0", and count 5 shows
			// "4"; an unliked record with count 5 shows "6".
			CourtyadrNewsDetailActivity.getLikeCountView(activity).setText(
					(CourtyadrNewsDetailActivity.getRecord(activity).getSupportNum().intValue() - 1) == 0 ? "赞"
							: (CourtyadrNewsDetailActivity.getRecord(activity)
									.getSupportNum().intValue() - 1) + "");
			CourtyadrNewsDetailActivity.getLikeIcon(activity).setImageResource(
					R.drawable.like_icon);
		} else {
			CourtyadrNewsDetailActivity.getLikeCountView(activity).setText(
					CourtyadrNewsDetailActivity.getRecord(activity).getSupportNum().intValue()
							+ 1 + "");
			CourtyadrNewsDetailActivity.getLikeIcon(activity).setImageResource(
					R.drawable.like_o_icon);
		}
		RequestParams params = new RequestParams();
		params.add(
				"json",
				"{\"recordId\":"
						+ CourtyadrNewsDetailActivity.getRecord(activity).getRecordId()
						+ "}");
		ApiClient.post(activity.getApplicationContext(), "client/doSupport",
				params, new NewsLikeResultHandler(this));
	}

}
