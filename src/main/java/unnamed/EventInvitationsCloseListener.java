/*
 * Closes the invitations screen by finishing its activity whenever the bound view is clicked. The
 * clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventInvitationsActivity;

public class EventInvitationsCloseListener implements View.OnClickListener {

	final EventInvitationsActivity activity;
	
	public EventInvitationsCloseListener(EventInvitationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
