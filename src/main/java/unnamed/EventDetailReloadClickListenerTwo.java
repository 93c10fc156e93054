package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Second reload click handler; it also calls toggleFocus with true.
 */
public class EventDetailReloadClickListenerTwo implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailReloadClickListenerTwo(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		EventDateilNewActivity.toggleFocus(activity, true);
	}
}
