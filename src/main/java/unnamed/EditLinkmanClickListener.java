/*
 * Collapses all expanded rows and reports code 2 with this row's roster. The action listener must
 * be set beforehand, because it is called here without a null check.
 */
package unnamed;

import android.view.View;

import com.taltato.app.entity.EnrollRoster;

class EditLinkmanClickListener implements View.OnClickListener {
	final SelectLinkmanDialog.LinkmanAdapter adapter;
	final int position;

	EditLinkmanClickListener(SelectLinkmanDialog.LinkmanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.expandedItems.clear();
		adapter.dialog.listener.onClick(2, adapter.dialog.rosters.get(position));
	}
}
