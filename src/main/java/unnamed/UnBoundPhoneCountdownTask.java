/*
 * Timer tick that lowers the activity's countdown and sends the value decrementCountdown returns
 * as message.what to the activity's handler, so the button updates run on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.UnBoundPhoneActivity;

import java.util.TimerTask;

public class UnBoundPhoneCountdownTask extends TimerTask {

	final UnBoundPhoneActivity activity;
	public UnBoundPhoneCountdownTask(UnBoundPhoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
 		Message message = new Message();
 		message.what = UnBoundPhoneActivity.decrementCountdown(activity);
         UnBoundPhoneActivity.getHandler(activity).sendMessage(message);
	}

}
