/*
 * On a pull-to-refresh, clears the activity's remind-run flag before asking the activity to reload
 * the event detail.
 */
package unnamed;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.view.myscrollview.RefreshScrollView;

public class EventStateRefreshListener implements RefreshScrollView.OnRefreshListener{

    final EventStateActivity activity;

    public EventStateRefreshListener(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void onRefresh() {
        EventStateActivity.setRemindRun(activity, false);
        EventStateActivity.reloadDetail(activity);
    }
}
