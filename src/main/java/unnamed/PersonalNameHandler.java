/*
 * Sets the personal center's nickname text from the string stored under "NameReamrk" in each
 * message's data bundle. Senders must use that exact key, or the lookup returns null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.PersonalCenterActivity;

public class PersonalNameHandler extends Handler {
	final PersonalCenterActivity activity;

	public PersonalNameHandler(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PersonalCenterActivity.getNickNameText(activity).setText(
				msg.getData().getString("NameReamrk"));
	}
}
