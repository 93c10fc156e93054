/*
 * A DialogUtils ClickCallback whose onClick is empty, so a click has no effect and the stored
 * activity is never used.
 */
package unnamed;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailEmptyDialogListener implements DialogUtils.ClickCallback {
	final EventDateilNewActivity activity;

	public EventDetailEmptyDialogListener(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
	}
}
