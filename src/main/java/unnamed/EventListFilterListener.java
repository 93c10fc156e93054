/*
 * Handles a choice from the sort dialog on the event list. The chosen menu index sets the list
 * title and a sort code on the activity; then the list is reloaded and the dialog closed.
 */
package unnamed;

import com.taltato.app.activity.EventListActivity;
import com.taltato.app.dialog.SelectSortDialog;

public class EventListFilterListener implements SelectSortDialog.SortSelectListener {

	final EventListActivity activity;
	final SelectSortDialog dialog;
	
	public EventListFilterListener(EventListActivity activity, SelectSortDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(int index) {
		// Indices outside 0 to 3 match no case and leave the title and sort code unchanged, but
		// the reload and dismiss below still run.
		switch (index) {
		case 0:
			EventListActivity.getTitleView(activity).setText("任务进行中");
			EventListActivity.setSortType(activity, "1");
			break;
		case 1:
			EventListActivity.getTitleView(activity).setText("正在抢名额");
			EventListActivity.setSortType(activity, "6");
			break;
		case 2:
			EventListActivity.getTitleView(activity).setText("人气最高的任务");
			EventListActivity.setSortType(activity, "3");
			break;
		case 3:
			EventListActivity.getTitleView(activity).setText("全部任务");
			EventListActivity.setSortType(activity, "");
			break;
		}
		EventListActivity.reloadEvents(activity);
		dialog.dismiss();
	}

}
