/*
 * Removes a tapped tag from the selected list by its position, redraws the tag panel from all tags
 * and the updated selection, then calls onTagsChanged.
 */
package unnamed;

import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.entity.Tags;

public class TagRemoveCallback implements
		TagViewFactory.OnTagSelectedListener {
	final MyNeighborActivity activity;

	public TagRemoveCallback(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int position, Tags tag) {
		// position indexes the selected list, not the full tag list. The removal must happen
		// before setData so the panel shows the new selection.
		MyNeighborActivity.getSelectedTags(activity).remove(position);
		MyNeighborActivity
				.getTagPanel(activity).setData(
						MyNeighborActivity.getAllTags(activity),
						MyNeighborActivity.getSelectedTags(activity));
		MyNeighborActivity.onTagsChanged(activity);
	}

}
