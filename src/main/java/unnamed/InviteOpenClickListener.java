/*
 * Opens the invite screen for the event captured at construction, passing its id under "eventId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.ActivityList;

class InviteOpenClickListener implements View.OnClickListener {
    final EventInvitationsListAdapter adapter;
    final ActivityList event;

    InviteOpenClickListener(EventInvitationsListAdapter adapter, final ActivityList event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, InviteActivity.class);
        // The id is sent as a primitive long, so the receiver must read it as a long. A null event
        // id throws on unboxing.
        intent.putExtra("eventId", event.getEventId().longValue());
        adapter.activity.startActivity(intent);
    }
}
