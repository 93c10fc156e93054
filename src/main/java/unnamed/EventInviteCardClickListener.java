/*
 * Opens the event detail screen for a tapped event invitation, passing the invite's ids and
 * starting the activity from the adapter's chat screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.EventInvite;

public class EventInviteCardClickListener implements View.OnClickListener{

    final FormClient.MessageAdapter holder;

    final EventInvite invite;

    public EventInviteCardClickListener(FormClient.MessageAdapter holder, EventInvite invite) {
        this.holder = holder;
        this.invite = invite;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.client, EventDateilNewActivity.class);
        // The string concatenation stores each id as a String extra rather than as a number, so
        // the receiving screen must read them as strings.
        intent.putExtra("eventID", "" + invite.getEventId());
        intent.putExtra("communityId", "" + invite.getCommunityId());
        intent.putExtra("inviteId", "" + invite.getEventId());
        holder.client.startActivity(intent);
    }
}
