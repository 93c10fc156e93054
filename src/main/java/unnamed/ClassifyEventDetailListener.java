/*
 * Opens EventDateilNewActivity for one ActivityList event when clicked. It passes the event id as
 * a string and the community id as returned, using HomeClassifyAdapter's context to build and
 * start the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.adapter.HomeClassifyAdapter;
import com.taltato.app.entity.ActivityList;

public class ClassifyEventDetailListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;
    final ActivityList event;

    public ClassifyEventDetailListener(HomeClassifyAdapter adapter, ActivityList event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HomeClassifyAdapter.getContext(adapter), EventDateilNewActivity.class);
        // toString is called on the event id, so a null id throws here before the screen starts.
        intent.putExtra("eventID", event.getEventId().toString());
        intent.putExtra("communityId", event.getCommunityId());
        HomeClassifyAdapter.getContext(adapter).startActivity(intent);
    }
}
