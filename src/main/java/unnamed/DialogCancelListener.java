/*
 * Dismisses the linkman dialog on a click without telling the action listener.
 */
package unnamed;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final SelectLinkmanDialog dialog;

	DialogCancelListener(SelectLinkmanDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
