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
		// The row's state is read before the map is cleared. A long press therefore toggles
		// this row and collapses every other row.
		boolean expanded = adapter.dialog.expandedItems.get(position);
		adapter.dialog.expandedItems.clear();
		if (expanded) {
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
