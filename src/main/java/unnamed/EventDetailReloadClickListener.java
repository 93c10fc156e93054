package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Click handler that calls toggleFocus on the activity with the flag set to true.
 */
public class EventDetailReloadClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailReloadClickListener(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		EventDateilNewActivity.toggleFocus(activity, true);
	}
}
