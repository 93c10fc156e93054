/*
 * Cancels the dialog it was built with when the view is clicked. Dialog.cancel also fires any
 * cancel listener set on that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailAlarmCancelClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;
	final Dialog dialog;

	public EventDetailAlarmCancelClickListener(final EventDateilNewActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();
	}
}
