/*
 * Opens the personal center for the author of the record shown in the news detail, passing the
 * author's id as the string extra "userId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.PersonalCenterActivity;

public class NewsAuthorClickListener implements View.OnClickListener {
	final CourtyadrNewsDetailActivity activity;

	public NewsAuthorClickListener(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PersonalCenterActivity.class);
		intent.putExtra("userId", CourtyadrNewsDetailActivity.getRecord(activity)
				.getUserId() + "");
		activity.startActivity(intent);
	}
}
