/*
 * Toggles one linkman row's checked state when its checkbox is clicked. The dialog's
 * position-keyed selectedItems flags and its selectedRoster list are kept in step, and then the
 * list is redrawn.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;
import com.taltato.app.entity.EnrollRoster;

class CheckBoxClickListener implements View.OnClickListener {
	final SelectLinkmanDialog.LinkmanAdapter adapter;
	final int position;

	CheckBoxClickListener(SelectLinkmanDialog.LinkmanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The null check covers a clicked view that has no operate panel inside it.
		if (v.findViewById(R.id.ll_perate) != null) {
			v.findViewById(R.id.ll_perate).setVisibility(View.GONE);
		}
		if (adapter.dialog.selectedItems.get(position)) {
			adapter.dialog.selectedItems.put(position, false);
			// Entries are removed by linkman id, not by position, because selectedRoster can hold
			// entries passed in through setSelectData in a different order.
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
