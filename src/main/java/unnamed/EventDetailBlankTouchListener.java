/*
 * Opens the applicant list screen for the event being shown when a touch lands on an empty spot of
 * the grid.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.ApplyPeopleActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.view.NoScrollGridView1;

public class EventDetailBlankTouchListener implements NoScrollGridView1.OnTouchBlankListener {
	final EventDateilNewActivity activity;

	public EventDetailBlankTouchListener(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouchBlankPosition() {
		final Intent intent = new Intent(activity, ApplyPeopleActivity.class);
		// The event id is read from the activity at touch time, not at construction, so it is the
		// current one.
		intent.putExtra("eventId", EventDateilNewActivity.getEventId(activity));
		activity.startActivity(intent);
		return false;
	}
}
