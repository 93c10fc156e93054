package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Load-more click handler; it also just calls toggleFocus on the activity with true.
 */
public class EventDetailLoadMoreClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailLoadMoreClickListener(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		EventDateilNewActivity.toggleFocus(activity, true);
	}
}
