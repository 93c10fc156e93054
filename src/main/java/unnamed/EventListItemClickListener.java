/*
 * Opens the detail screen for a tapped event list row. It passes the event and community ids and
 * expects a result under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventListActivity;
import com.taltato.app.entity.ActivityList;

public class EventListItemClickListener implements AdapterView.OnItemClickListener {

	final EventListActivity activity;

	public EventListItemClickListener(EventListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions run one ahead of list indices. Position 0 is ignored, and with 5 events
		// position 5 maps to element 4 while position 6 returns early.
		if (position < 1 || position > EventListActivity.getActivities(activity).size()) {
			return;
		}
		EventListActivity.setActivityPosition(activity, position-1);
		Intent it = new Intent(activity, EventDateilNewActivity.class);
		it.putExtra("eventID", EventListActivity.getActivities(activity).get(position-1).getEventId().toString());
		it.putExtra("communityId", EventListActivity.getActivities(activity).get(position-1).getCommunityId());
		it.putExtra("index", 3);
		activity.startActivityForResult(it, 3);
	}

}
