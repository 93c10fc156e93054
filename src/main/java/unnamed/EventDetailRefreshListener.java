/*
 * Connects the pull-to-refresh gesture of RefreshFloatScrollView to the activity, so each pull
 * calls EventDateilNewActivity.reloadDetail.
 */
package unnamed;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.view.floatrefreshscrollview.RefreshFloatScrollView;

public class EventDetailRefreshListener implements RefreshFloatScrollView.RefreshListener {
	final EventDateilNewActivity activity;

	public EventDetailRefreshListener(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		EventDateilNewActivity.reloadDetail(activity);
	}
}
