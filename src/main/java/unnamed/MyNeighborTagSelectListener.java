/*
 * Converts the selected Tags into their ids on the held query, hands the query to the activity,
 * then swaps the filter dialog for the loading dialog and refreshes.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.entity.Tags;

import java.util.ArrayList;
import java.util.List;

// applies the filter dialog: the chosen sex and tags become the query, and the list reloads from page 1
public class MyNeighborTagSelectListener implements View.OnClickListener {
	final MyNeighborActivity activity;
	/**
	 * The same query object is reused on each click, so fields not set here keep their earlier
	 * values.
	 */
	final MyNeighborActivity.NeighborQuery query;

	public MyNeighborTagSelectListener(MyNeighborActivity activity, MyNeighborActivity.NeighborQuery query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onClick(View v) {
		// A new list is built on each click. With no tags selected, the query gets an empty list
		// rather than null.
		List<Integer> tagsIdList = new ArrayList<Integer>();
		for (Tags tag : MyNeighborActivity.getSelectedTags(activity)) {
			tagsIdList.add(tag.getTagsId());
		}
		query.setTagsIdList(tagsIdList);
		MyNeighborActivity.setQueryParams(activity, query);
		MyNeighborActivity.getFilterDialog(activity).dismiss();
		MyNeighborActivity.getLoadingDialog(activity).show();
		activity.onRefresh();
	}
}
