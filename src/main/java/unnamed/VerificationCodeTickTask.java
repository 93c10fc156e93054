/*
 * Per-second timer task scheduled by the resend listener. It reaches the activity through that
 * listener, lowers the countdown and sends the result as message.what to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.VerificationCodeActivity;

import java.util.TimerTask;

class VerificationCodeTickTask extends TimerTask {

	final VerificationCodeResendClickListener resendListener;
	VerificationCodeTickTask(VerificationCodeResendClickListener resendListener){
		this.resendListener = resendListener;
	}
	
	@Override
	public void run() {
 		Message message = new Message();
 		message.what = VerificationCodeActivity.decrementCountdown(resendListener.activity);
         VerificationCodeActivity.getHandler(resendListener.activity).sendMessage(message);
	}

}
