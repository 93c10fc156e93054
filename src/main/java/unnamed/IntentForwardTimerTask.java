/*
 * Fires on the Timer's thread, advances the activity's countdown, and posts the new value to the
 * activity's handler, which updates the views.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.IntentForwardActivity;

import java.util.TimerTask;

public class IntentForwardTimerTask extends TimerTask {

	public IntentForwardTimerTask(IntentForwardActivity activity) {
		this.activity = activity;
	}
	
	final IntentForwardActivity activity;

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = IntentForwardActivity.tickCountdown(activity);
		// The view update is handed to the handler rather than done here on the timer thread.
		IntentForwardActivity.getHandler(activity).sendMessage(msg);
	}

}
