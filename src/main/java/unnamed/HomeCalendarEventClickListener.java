/*
 * Opens EventDateilNewActivity for one ActivityList event tapped in the home calendar pager. It
 * uses the adapter's activity to build and start the intent, passing the event id as a string and
 * the community id as returned.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.adapter.HomeCalendarPagerAdapter;
import com.taltato.app.entity.ActivityList;

public class HomeCalendarEventClickListener implements View.OnClickListener {
    final HomeCalendarPagerAdapter adapter;
    final ActivityList event;

    public HomeCalendarEventClickListener(HomeCalendarPagerAdapter adapter, ActivityList event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(HomeCalendarPagerAdapter.getActivity(adapter), EventDateilNewActivity.class);
        // A null event id throws here before the screen starts.
        intent.putExtra("eventID", event.getEventId().toString());
        intent.putExtra("communityId", event.getCommunityId());
        HomeCalendarPagerAdapter.getActivity(adapter).startActivity(intent);
    }
}
