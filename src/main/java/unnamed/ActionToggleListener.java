/*
 * Toggles one row's selection in an EventListAdapter on click, for rows whose type is outside 0–2.
 * It keeps the adapter's position map and its list of selected enroll ids in step.
 */
package unnamed;

import android.view.View;

class ActionToggleListener implements View.OnClickListener {
    final EventListAdapter adapter;
    final int position;
    final int type;

    ActionToggleListener(EventListAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (type == 0 || type == 1 || type == 2) {
            // 0,1,2不进行动作
        } else {
            // A first click marks the position and appends its enroll id; a second click unmarks
            // it and removes the id again.
            if (!adapter.selectedPositions.get(position)) {
                adapter.selectedPositions.put(position, true);
                adapter.selectedIds.add(adapter.activities.get(position)
                        .getEnrollId());
            } else {
                adapter.selectedPositions.put(position, false);
                // Removal goes by the index that indexOfSelectId finds. A result of -1 (id absent)
                // leaves selectedIds unchanged.
                int idx = adapter.indexOfSelectId(adapter.activities.get(
                        position).getEnrollId());
                if (idx > -1) {
                    adapter.selectedIds.remove(idx);
                }
            }
            // Redraws the list so the row shows its new selection state.
            adapter.notifyDataSetChanged();
        }
    }
}
