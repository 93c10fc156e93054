/*
 * Opens the event detail screen when a row of the message event list is tapped. It reads the
 * context and the event list through the adapter's static accessors.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.adapter.MessageEventListAdapter;
import com.taltato.app.entity.ActivityList;

public class EventDetailClickListener implements View.OnClickListener {
    final MessageEventListAdapter adapter;
    final int position;

    public EventDetailClickListener(MessageEventListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MessageEventListAdapter.accessContext(adapter), EventDateilNewActivity.class);
        // The event id is sent as a String under "eventID", built by joining it to an empty
        // string.
        intent.putExtra("eventID", "" + MessageEventListAdapter.accessEventList(adapter).get(position).getEventId());
        MessageEventListAdapter.accessContext(adapter).startActivity(intent);
    }
}
