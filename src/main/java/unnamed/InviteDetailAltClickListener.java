/*
 * Opens the event detail screen for the invite stored in the tapped view's tag. It first saves
 * that invite on the adapter, then reads the event, community and invite ids back from it as
 * strings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.adapter.InviteDetailAdapter;
import com.taltato.app.entity.EventInvite;

public class InviteDetailAltClickListener implements View.OnClickListener {
    final InviteDetailAdapter adapter;

    public InviteDetailAltClickListener(InviteDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // The view's tag must hold an EventInvite; otherwise the cast throws.
        InviteDetailAdapter.setInvite(this.adapter, (EventInvite) v.getTag());
        // Concatenating each id with an empty string passes it to the screen as text.
        Intent intent = new Intent(InviteDetailAdapter.getContext(this.adapter), EventDateilNewActivity.class);
        intent.putExtra("eventID", InviteDetailAdapter.getInvite(this.adapter).getEventId() + "");
        intent.putExtra("communityId", InviteDetailAdapter.getInvite(this.adapter).getCommunityId() + "");
        // inviteId is the invite's own id.
        intent.putExtra("inviteId", InviteDetailAdapter.getInvite(this.adapter).getInviteId() + "");
        InviteDetailAdapter.getContext(this.adapter).startActivity(intent);
    }
}
