/*
 * Keeps the invitations tab indicator in step with the view pager: when a page is selected, the
 * matching tab is checked. This complements the tab click listeners, which move the pager.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.taltato.app.R;
import com.taltato.app.activity.EventInvitationsActivity;

public class InvitationsPageChangeListener implements ViewPager.OnPageChangeListener {

	final EventInvitationsActivity activity;
	
	public InvitationsPageChangeListener(EventInvitationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
        // Only pages 0 and 1 have tabs, so any other position leaves the indicator as it was.
        switch (position){
        case 0:
        	EventInvitationsActivity.getTabIndicator(activity).check(R.id.sing_up);
            break;
        case 1:
        	EventInvitationsActivity.getTabIndicator(activity).check(R.id.attention);
            break;
        }		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
