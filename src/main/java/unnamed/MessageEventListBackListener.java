/*
 * Back control of the message event list screen: each click finishes the held activity, with no
 * result set.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MessageEventListActivity;

public class MessageEventListBackListener implements View.OnClickListener {
    final MessageEventListActivity activity;

    public MessageEventListBackListener(MessageEventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
