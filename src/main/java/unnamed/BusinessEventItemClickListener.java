/*
 * Opens the event-detail screen for a tapped row of the business event list. The event id is
 * passed as the string extra "eventID".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.BusinessEventActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;

public class BusinessEventItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessEventActivity businessEventActivity;

    public BusinessEventItemClickListener(BusinessEventActivity businessEventActivity) {
        this.businessEventActivity = businessEventActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one, so position p maps to events index p-1. Example: with 3
        // events, positions 1 to 3 open details, while 0 and 4 are ignored.
        if (position < 1 || position > BusinessEventActivity.getEvents(businessEventActivity).size()) {
            return;
        }
        Intent in = new Intent(businessEventActivity, EventDateilNewActivity.class);
        LogUtils.i("businessDataFragment_eventId" + ((ActivityList) BusinessEventActivity.getEvents(businessEventActivity).get(position - 1)).getEventId());
        // Concatenating with "" turns the id into a string; a null id becomes the text "null".
        in.putExtra("eventID", "" + ((ActivityList) BusinessEventActivity.getEvents(businessEventActivity).get(position - 1)).getEventId());
        businessEventActivity.startActivity(in);
    }
}
