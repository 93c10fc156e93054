/*
 * Opens the event detail screen when the bound view is clicked; each instance is tied to the one
 * ActivityList entry given at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.fragment.BusinessDataFragment;

public class BusinessItemClickListener implements View.OnClickListener {
    final BusinessDataFragment fragment;
    final ActivityList activity;

    public BusinessItemClickListener(BusinessDataFragment fragment, ActivityList activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), EventDateilNewActivity.class);
        // The event id is passed as a string, the community id as returned, and the title as a
        // fixed label.
        intent.putExtra("eventID", activity.getEventId().toString());
        intent.putExtra("communityId", activity.getCommunityId());
        intent.putExtra("titleName", "任务详情");
        fragment.getActivity().startActivity(intent);
    }
}
