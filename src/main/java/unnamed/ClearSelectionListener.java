/*
 * On a click, collapses every expanded linkman row, reports code 1 with no roster when a listener
 * is set, and redraws the list. Checked rows are left as they are.
 */
package unnamed;

import android.view.View;

class ClearSelectionListener implements View.OnClickListener {
	final SelectLinkmanDialog dialog;

	ClearSelectionListener(SelectLinkmanDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.expandedItems.clear();
		if (dialog.listener != null) {
			dialog.listener.onClick(1, null);
		}
		dialog.adapter.notifyDataSetChanged();
	}
}
