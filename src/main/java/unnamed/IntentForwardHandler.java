/*
 * Receives countdown values posted by IntentForwardTimerTask. A positive value is shown as the
 * remaining count, and zero or below triggers the jump to the web page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.IntentForwardActivity;

public class IntentForwardHandler extends Handler {

	public IntentForwardHandler(IntentForwardActivity activity) {
		this.activity = activity;
	}
	
	final IntentForwardActivity activity;

	@Override
	public void handleMessage(Message msg) {
		// A value above zero means the countdown is still running.
		if (msg.what > 0) {
			IntentForwardActivity.getDateNumView(activity).setText(msg.what + "");
		} else {
			IntentForwardActivity.jumpToWebPage(activity);
		}
		super.handleMessage(msg);
	}

}
