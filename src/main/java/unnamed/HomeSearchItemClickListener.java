/*
 * Opens the event detail screen for a tapped search result, passing its event id, community id and
 * the index 5, and starting it for a result with request code 5.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.HomeSearchActivity;
import com.taltato.app.entity.ActivityList;

/**
 * 搜索结果条目点击，打开活动详情
 */
public class HomeSearchItemClickListener implements AdapterView.OnItemClickListener {

    final HomeSearchActivity activity;

    public HomeSearchItemClickListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one against the result list: position 0 and anything past the
        // list size are ignored, so with 3 results positions 1 to 3 map to indices 0 to 2.
        if (position < 1 || position > HomeSearchActivity.getActivities(activity).size()) {
            return;
        }
        HomeSearchActivity.setFocusPosition(activity, position - 1);
        Intent intent = new Intent(activity, EventDateilNewActivity.class);
        intent.putExtra("eventID", HomeSearchActivity.getActivities(activity).get(position - 1).getEventId()
                .toString());
        intent.putExtra("index", 5);
        intent.putExtra("communityId", HomeSearchActivity.getActivities(activity).get(position - 1).getCommunityId());
        activity.startActivityForResult(intent, 5);
    }
}
