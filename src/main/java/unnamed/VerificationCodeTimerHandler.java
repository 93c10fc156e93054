/*
 * Turns each countdown tick into the resend button's look on the handler's thread. Below 2 it ends
 * the countdown and enables the button in the active color; otherwise it shows the seconds left on
 * a grey, disabled button.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.R;
import com.taltato.app.activity.VerificationCodeActivity;

public class VerificationCodeTimerHandler extends Handler {
	
	final VerificationCodeActivity activity;
	public VerificationCodeTimerHandler(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what < 2 && VerificationCodeActivity.getRegetButton(activity) != null){
			VerificationCodeActivity.getRegetButton(activity).setText("重发验证码");
			// Cancelling and purging stops further ticks, and setting the timer to null lets the
			// next resend tap build a new one.
			VerificationCodeActivity.getTimer(activity).cancel();
			VerificationCodeActivity.getTimer(activity).purge();
			VerificationCodeActivity.setTimer(activity, null);
			VerificationCodeActivity.getRegetButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_fc));
			VerificationCodeActivity.getRegetButton(activity).setEnabled(true);
		} else {
			if (msg.what > 1 && msg.what < 11) {
				// Single-digit counts get a leading zero, so a countdown of 7 shows "重发(07秒)".
				VerificationCodeActivity.getRegetButton(activity).setText("重发(0" + VerificationCodeActivity.getCountdown(activity) + "秒)");
				VerificationCodeActivity.getRegetButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_cc));
				VerificationCodeActivity.getRegetButton(activity).setEnabled(false);
			} else {
				VerificationCodeActivity.getRegetButton(activity).setText("重发(" +  VerificationCodeActivity.getCountdown(activity) + "秒)");
				VerificationCodeActivity.getRegetButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_cc));
				VerificationCodeActivity.getRegetButton(activity).setEnabled(false);
			}
		}
		super.handleMessage(msg);
	}
	
}
