package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * Opens the complaint dialog for the record shown on the detail screen.
 */
public class NewsDetailComplainClickListener implements View.OnClickListener {
	final CourtyadrNewsDetailActivity activity;

	public NewsDetailComplainClickListener(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CourtyadrNewsDetailActivity.showComplainDialog(activity, CourtyadrNewsDetailActivity.getRecordId(activity));
	}

}
