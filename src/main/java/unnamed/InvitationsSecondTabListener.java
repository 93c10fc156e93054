/*
 * Switches the invitations view pager to its second page, index 1, when the second tab is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventInvitationsActivity;

public class InvitationsSecondTabListener implements View.OnClickListener {

	final EventInvitationsActivity activity;
	
	public InvitationsSecondTabListener(EventInvitationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventInvitationsActivity.getViewPager(activity).setCurrentItem(1);	
	}

}
