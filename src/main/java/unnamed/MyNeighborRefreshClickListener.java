/*
 * Resets the filter dialog by emptying the selected tags, redrawing the tag panel, and notifying
 * the activity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;

// clears all selected tags of the filter dialog
public class MyNeighborRefreshClickListener implements View.OnClickListener {
	final MyNeighborActivity activity;

	public MyNeighborRefreshClickListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The list is cleared in place because the tag select listener reads this same list when
		// the filter is applied.
		MyNeighborActivity.getSelectedTags(activity).clear();
		// The panel is redrawn from all tags against the now empty selection, so no tag shows as
		// chosen.
		MyNeighborActivity.getTagPanel(activity).setData(
				MyNeighborActivity.getAllTags(activity),
				MyNeighborActivity.getSelectedTags(activity));
		MyNeighborActivity.onTagsChanged(activity);
	}
}
