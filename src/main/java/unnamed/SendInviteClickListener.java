/*
 * Forwards a tap on a row's send button to the adapter's inviteOneUser with the captured event and
 * its id.
 */
package unnamed;

import android.view.View;

import com.taltato.app.entity.ActivityList;

class SendInviteClickListener implements View.OnClickListener {
    final EventInvitationsListAdapter adapter;
    final ActivityList event;

    SendInviteClickListener(EventInvitationsListAdapter adapter, final ActivityList event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        adapter.inviteOneUser(event.getEventId(), event);
    }
}
