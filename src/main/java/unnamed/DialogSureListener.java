/*
 * On a click, hands the current selectedRoster list to the action listener, if one is set, and
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class DialogSureListener implements View.OnClickListener {
	final SelectLinkmanDialog dialog;

	DialogSureListener(SelectLinkmanDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onSureClick(dialog.selectedRoster);
		}
		dialog.dismiss();
	}
}
