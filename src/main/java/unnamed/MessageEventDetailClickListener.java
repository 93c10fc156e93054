/*
 * Opens the event detail screen for the event the message event screen currently holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.MessageEventActivity;

/** 打开活动详情 */
public class MessageEventDetailClickListener implements View.OnClickListener {
    final MessageEventActivity activity;

    public MessageEventDetailClickListener(MessageEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EventDateilNewActivity.class);
        // Concatenating onto "" turns the id into a String, and it is passed under the "eventID"
        // key.
        intent.putExtra("eventID", "" + MessageEventActivity.getActivityItem(activity).getEventId());
        activity.startActivity(intent);
    }
}
