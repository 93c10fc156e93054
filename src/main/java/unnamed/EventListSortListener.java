/*
 * Alternative sort handler for the event list with three menu entries. Each entry sets the title
 * and a sort code, then the events are reloaded and the dialog dismissed.
 */
package unnamed;

import com.taltato.app.activity.EventListActivity;
import com.taltato.app.dialog.SelectSortDialog;

public class EventListSortListener implements SelectSortDialog.SortSelectListener {

	final EventListActivity activity;
	final SelectSortDialog dialog;
	
	public EventListSortListener (EventListActivity activity, SelectSortDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(int index) {
		// Index 0 selects sort code "3" and index 1 selects code "5". An index above 2 leaves the
		// current sort untouched but still triggers the reload.
		switch (index) {
		case 0:
			EventListActivity.getTitleView(activity).setText("附近活动(人气最高)");
			EventListActivity.setSortType(activity, "3");
			break;
		case 1:
			EventListActivity.getTitleView(activity).setText("附近活动(互动任务)");
			EventListActivity.setSortType(activity, "5");
			break;
		case 2:
			EventListActivity.getTitleView(activity).setText("附近活动");
			EventListActivity.setSortType(activity, "");
			break;
		}
		EventListActivity.reloadEvents(activity);
		dialog.dismiss();
	}

}
