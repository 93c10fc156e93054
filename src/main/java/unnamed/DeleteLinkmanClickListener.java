/*
 * Deletes one linkman from its row's delete button. The server is asked to delete by id, and the
 * row is dropped locally without waiting for the reply. All rows are then collapsed and the
 * linkman is removed from the selection.
 */
package unnamed;

import android.view.View;

import com.taltato.app.entity.EnrollRoster;

class DeleteLinkmanClickListener implements View.OnClickListener {
	final SelectLinkmanDialog.LinkmanAdapter adapter;
	final int position;

	DeleteLinkmanClickListener(SelectLinkmanDialog.LinkmanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The roster is read before the row is removed because its id is still needed afterwards.
		EnrollRoster roster = adapter.dialog.rosters.get(position);
		adapter.dialog.deleteLinkman(roster.getLinkmanId() + "");
		adapter.dialog.rosters.remove(position);
		adapter.dialog.expandedItems.clear();
		if (adapter.dialog.indexOfRoster(roster.getLinkmanId()) > -1) {
			adapter.dialog.selectedRoster.remove(adapter.dialog.indexOfRoster(roster.getLinkmanId()));
		}
		adapter.notifyDataSetChanged();
	}
}
