/*
 * On a long press of the news detail, vibrates once and opens the operation dialog with two empty
 * string arguments and a callback that can copy the record text. It returns false in every case.
 */
package unnamed;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.view.NoScrollGridView;

public class NewsDetailLongClickListener implements
		NoScrollGridView.OnLongBackClickListener {
	final CourtyadrNewsDetailActivity activity;

	public NewsDetailLongClickListener(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean longBackClick() {
		CourtyadrNewsDetailActivity.vibrateOnce(activity);
		DialogUtils.showDynamicOperation(activity, "", "",
				new NewsCopyOperationCallback(this));
		return false;
	}

}
