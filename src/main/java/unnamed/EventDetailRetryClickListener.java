package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Retry click handler; it does the same as the other reload listeners, calling toggleFocus with
 * true.
 */
public class EventDetailRetryClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailRetryClickListener(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		EventDateilNewActivity.toggleFocus(activity, true);
	}
}
