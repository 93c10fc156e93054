/*
 * On a click, sends the checked reasons by calling the dialog's submitBlankList.
 */
package unnamed;

import android.view.View;

class ComplainSubmitListener implements View.OnClickListener {
	final ComplainDialog dialog;

	ComplainSubmitListener(ComplainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.submitBlankList();
	}
}
