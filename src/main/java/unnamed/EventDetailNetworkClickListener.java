package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Network click handler; it calls toggleFocus on the activity with the flag set to true.
 */
public class EventDetailNetworkClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailNetworkClickListener(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		EventDateilNewActivity.toggleFocus(activity, true);
	}
}
