/*
 * Opens DetailTabActivity with the activity's current ActivityDetail, the event id and tab id "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.DetailTabActivity;
import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailTabClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailTabClickListener(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, DetailTabActivity.class);
		// The detail extra is keyed by the entity's fully qualified class name rather than a short
		// key.
		intent.putExtra("com.taltato.app.entity.ActivityDetail",
				EventDateilNewActivity.getActivityDetail(activity));
		intent.putExtra("id", EventDateilNewActivity.getEventId(activity));
		// The tab id is passed as the String "1", not as an int.
		intent.putExtra("tabId", "1");
		activity.startActivity(intent);
	}
}
