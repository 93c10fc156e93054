/*
 * Back control of the message event screen: each click finishes the held activity, with no result
 * set.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MessageEventActivity;

public class MessageEventBackListener implements View.OnClickListener {
    final MessageEventActivity activity;

    public MessageEventBackListener(MessageEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
