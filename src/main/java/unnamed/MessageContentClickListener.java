/*
 * Opens a detail screen when message content is tapped, but only for rows of view type 3 or 4. The
 * message's content type picks the target. Types 1 and 2 open event detail with the message id, 3
 * opens a picture-and-text detail with the id and the content as title, 4 opens event detail from
 * the invite, and 10 opens the event state screen with a coupon id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.PicTextDateilActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Message;
import com.taltato.app.entity.EventInvite;

public class MessageContentClickListener implements View.OnClickListener{

    final FormClient.MessageAdapter holder;

    final int position;

    final Message message;

    final EventInvite invite;

    public MessageContentClickListener(FormClient.MessageAdapter holder, int position, Message message, EventInvite invite) {
        this.holder = holder;
        this.position = position;
        this.message = message;
        this.invite = invite;
    }

    @Override
    public void onClick(View v) {
        // A row of any other view type ignores the click.
        if (holder.getItemViewType(position) == 3 || holder.getItemViewType(position) == 4) {
            Intent intent = null;
            switch (message.getContentType()) {
                case 1:
                    intent = new Intent(FormClient.MessageAdapter.getContext(holder), EventDateilNewActivity.class);
                    // Unlike cases 3, 4 and 10, the id is put in without conversion to String.
                    intent.putExtra("eventID", message.getMsgmIdI());
                    break;
                case 2:
                    intent = new Intent(FormClient.MessageAdapter.getContext(holder), EventDateilNewActivity.class);
                    intent.putExtra("eventID", message.getMsgmIdI());
                    break;
                case 3:
                    intent = new Intent(FormClient.MessageAdapter.getContext(holder), PicTextDateilActivity.class);
                    intent.putExtra("pushMessageId", "" + message.getMsgmIdI());
                    intent.putExtra("title", message.getMsgContent());
                    break;
                case 4:
                    intent = new Intent(FormClient.MessageAdapter.getContext(holder), EventDateilNewActivity.class);
                    // For content type 4, invite must be non-null, or this line throws.
                    intent.putExtra("eventID", "" + invite.getEventId());
                    intent.putExtra("communityId", "" + invite.getCommunityId());
                    intent.putExtra("inviteId", "" + invite.getEventId());
                    break;
                case 10:
                    intent = new Intent(FormClient.MessageAdapter.getContext(holder), EventStateActivity.class);
                    intent.putExtra("couponId", "" + message.getMsgmIdI());
                    break;
            }
            // intent stays null for any unlisted content type, so nothing is started.
            if (intent != null) {
                FormClient.MessageAdapter.getContext(holder).startActivity(intent);
            }
        }
    }
}
