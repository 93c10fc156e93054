/*
 * Opens the list of people who liked the current record, passing its record id as the string extra
 * "id". The intent is built from the application context but started by the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.LikedPeopleActivity;

public class NewsLikedPeopleClickListener implements View.OnClickListener {
	final CourtyadrNewsDetailActivity activity;

	public NewsLikedPeopleClickListener(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LikedPeopleActivity.class);
		intent.putExtra("id", CourtyadrNewsDetailActivity.getRecord(activity)
				.getRecordId() + "");
		activity.startActivity(intent);
	}
}
