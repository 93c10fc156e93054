/*
 * Dismisses the complaint dialog on a click without sending the chosen reasons.
 */
package unnamed;

import android.view.View;

class ComplainCancelListener implements View.OnClickListener {
	final ComplainDialog dialog;

	ComplainCancelListener(ComplainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
