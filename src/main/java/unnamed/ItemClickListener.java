/*
 * Toggles a row's checked state when the row body is clicked, in the same way as the checkbox
 * listener, but first collapses every expanded row.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;
import com.taltato.app.entity.EnrollRoster;

class ItemClickListener implements View.OnClickListener {
	final SelectLinkmanDialog.LinkmanAdapter adapter;
	final int position;

	ItemClickListener(SelectLinkmanDialog.LinkmanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.expandedItems.clear();
		// Hides this row's panel right away; the redraw below would hide it as well, since
		// expandedItems has just been cleared.
		v.findViewById(R.id.ll_perate).setVisibility(View.GONE);
		// SparseBooleanArray.get returns false for a position that is not present, so a row that
		// was never touched counts as unchecked and becomes checked.
		if (adapter.dialog.selectedItems.get(position)) {
			adapter.dialog.selectedItems.put(position, false);
			if (adapter.dialog.indexOfRoster(adapter.dialog.rosters.get(position).getLinkmanId()) > -1) {
				adapter.dialog.selectedRoster.remove(adapter.dialog.indexOfRoster(adapter.dialog.rosters.get(position).getLinkmanId()));
			}
		} else {
			adapter.dialog.selectedItems.put(position, true);
			adapter.dialog.selectedRoster.add(adapter.dialog.rosters.get(position));
		}
		adapter.notifyDataSetChanged();
	}
}
