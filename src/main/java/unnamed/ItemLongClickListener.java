package unnamed;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	final SelectLinkmanDialog.LinkmanAdapter adapter;
	final int position;

	ItemLongClickListener(SelectLinkmanDialog.LinkmanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		CryptoUtil.shake(adapter.dialog.context);
		// Because the map is cleared first, the check below always finds false. A long press
		// therefore always expands this row and collapses every other row.
		adapter.dialog.expandedItems.clear();
		if (adapter.dialog.expandedItems.get(position)) {
			adapter.dialog.expandedItems.put(position, false);
		} else {
			adapter.dialog.expandedItems.put(position, true);
		}
		adapter.notifyDataSetChanged();
		// Returning false leaves the long press unconsumed, so the platform may also deliver a
		// click.
		return false;
	}
}
