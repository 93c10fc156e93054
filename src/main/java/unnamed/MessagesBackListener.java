/*
 * Back control of the messages screen: each click finishes the held activity, with no result set.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.MessagesActivity;

public class MessagesBackListener implements View.OnClickListener {
    final MessagesActivity activity;

    public MessagesBackListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
