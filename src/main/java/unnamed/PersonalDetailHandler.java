/*
 * Handler tied to a PersonalDetailActivity whose handleMessage is empty, so every message posted
 * to it is dropped without effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.PersonalDetailActivity;

public class PersonalDetailHandler extends Handler {

    final PersonalDetailActivity activity;

    public PersonalDetailHandler(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
