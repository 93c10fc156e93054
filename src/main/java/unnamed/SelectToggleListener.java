/*
 * Toggles the selection of one EventListAdapter row on every click, whatever the row type. It
 * keeps selectedPositions and selectedIds in step and then redraws the list.
 */
package unnamed;

import android.view.View;

class SelectToggleListener implements View.OnClickListener {
    final EventListAdapter adapter;

    final int position;

    SelectToggleListener(EventListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.selectedPositions.get(position)) {
            adapter.selectedPositions.put(position, true);
            // Each selection appends its id, so selectedIds keeps the order in which rows were
            // selected.
            adapter.selectedIds.add(adapter.activities.get(position).getEnrollId());
        } else {
            adapter.selectedPositions.put(position, false);
            // An index of -1 means the id was already absent, so nothing is removed.
            int idx = adapter.indexOfSelectId(adapter.activities.get(position)
                    .getEnrollId());
            if (idx > -1) {
                adapter.selectedIds.remove(idx);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
