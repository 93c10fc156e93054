/*
 * Launches the invite screen for an event in the invitations list. It passes the event id, taken
 * from the adapter's list at the stored position, along with the event object given at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.ActivityList;

class InviteEventClickListener implements View.OnClickListener {
    final EventInvitationsListAdapter adapter;
    final int position;

    final ActivityList event;

    InviteEventClickListener(EventInvitationsListAdapter adapter, int position, ActivityList event) {
        this.adapter = adapter;
        this.position = position;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, InviteActivity.class);
        // longValue unboxes the id, so a null id throws here. The extra is sent as a String.
        intent.putExtra("eventId", "" + adapter.activities.get(position).getEventId().longValue());
        Bundle dataBundle = new Bundle();
        dataBundle.putSerializable("eventJSON", event);
        intent.putExtras(dataBundle);
        adapter.activity.startActivity(intent);
    }

}
