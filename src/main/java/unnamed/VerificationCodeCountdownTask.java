/*
 * Timer tick that lowers the activity's countdown and sends the value decrementCountdown returns
 * as message.what to the activity's handler, so the UI changes run on the handler's thread, not on
 * the timer thread.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.VerificationCodeActivity;

import java.util.TimerTask;

public class VerificationCodeCountdownTask extends TimerTask {

	final VerificationCodeActivity activity;
	public VerificationCodeCountdownTask(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
 		Message message = new Message();
 		message.what = VerificationCodeActivity.decrementCountdown(activity);
         VerificationCodeActivity.getHandler(activity).sendMessage(message);
	}

}
