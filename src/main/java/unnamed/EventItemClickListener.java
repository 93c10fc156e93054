/*
 * Opens the event detail screen for a tapped row of the personal event list and passes the event
 * id as a string extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.PersonalCenterEventActivity;
import com.taltato.app.entity.EventListEntity;

public class EventItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalCenterEventActivity activity;

    public EventItemClickListener(PersonalCenterEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The first two positions hold no event, so list position i maps to event i - 2; for
        // example, position 2 opens the first event. Positions at or beyond size() + 2 are
        // ignored.
        if (i > 1 && i - 2 < PersonalCenterEventActivity.getEvents(activity).size()) {
            Intent intent = new Intent(activity,
                    EventDateilNewActivity.class);
            // The id is concatenated with "", so the detail screen receives "eventID" as a String.
            intent.putExtra(
                    "eventID",
                    ((EventListEntity) PersonalCenterEventActivity.getEvents(activity).get(i - 2))
                            .getEventId() + "");
            activity.startActivity(intent);
        }
    }
}
