/*
 * Handler bound to a PersonalDetailActivity. Its handleMessage only defers to the base Handler,
 * whose version is empty, so messages have no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.PersonalDetailActivity;

public class DetailMessageHandler extends Handler {

    final PersonalDetailActivity activity;

    public DetailMessageHandler(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
