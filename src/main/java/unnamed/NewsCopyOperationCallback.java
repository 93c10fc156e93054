/*
 * Supplies the actions for the long-press dialog on the news detail. The first option copies the
 * record's content text through the base activity's copy helper; the second does nothing.
 */
package unnamed;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.NoHintKeyBorBaseActivity;

class NewsCopyOperationCallback implements DialogUtils.DynamicOperationCallback {
	final NewsDetailLongClickListener listener;

	NewsCopyOperationCallback(NewsDetailLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void firstOp() {
		NoHintKeyBorBaseActivity.copy(CourtyadrNewsDetailActivity.getRecord(listener.activity)
				.getContent(), listener.activity);
	}

	@Override
	public void secondOp() {

	}
}
