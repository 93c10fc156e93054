package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

/**
 * Click handler that only ever calls toggleFocus with true.
 */
public class EventDetailToggleListener implements View.OnClickListener {
    final EventDateilNewActivity activity;

	public EventDetailToggleListener(EventDateilNewActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Always passes true, so this listener never turns the focus off.
		EventDateilNewActivity.toggleFocus(activity, true);
	}
	
}
