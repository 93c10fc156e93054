/*
 * Switches the invitations view pager to its first page, index 0, when the first tab is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventInvitationsActivity;

public class InvitationsFirstTabListener implements View.OnClickListener {

	final EventInvitationsActivity activity;
	
	public InvitationsFirstTabListener(EventInvitationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventInvitationsActivity.getViewPager(activity).setCurrentItem(0);
	}

}
