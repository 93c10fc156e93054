package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Third reload click handler; it also calls toggleFocus with true.
 */
public class EventDetailReloadClickListenerThree implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailReloadClickListenerThree(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		EventDateilNewActivity.toggleFocus(activity, true);
	}
}
