/*
 * Applies each countdown tick to the code button on the handler's thread. Near the end it stops
 * the timer and enables the button again; otherwise it shows the seconds left and keeps the button
 * disabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.R;
import com.taltato.app.activity.UnBoundPhoneActivity;

public class UnBoundPhoneTimerHandler extends Handler {
	
	final UnBoundPhoneActivity activity;
	public UnBoundPhoneTimerHandler(UnBoundPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A value below 2 ends the countdown. Cancel and purge stop and clear the timer, and
		// setting it to null lets a later request start a fresh one.
		if(msg.what < 2 && UnBoundPhoneActivity.getCodeButton(activity) != null){
			UnBoundPhoneActivity.getCodeButton(activity).setText("重新获取验证码");
			UnBoundPhoneActivity.getTimer(activity).cancel();
			UnBoundPhoneActivity.getTimer(activity).purge();
			UnBoundPhoneActivity.setTimer(activity, null);
			UnBoundPhoneActivity.getCodeButton(activity).setBackgroundResource(R.drawable.bg_fc8744);
			UnBoundPhoneActivity.getCodeButton(activity).setEnabled(true);
		} else {
			// Values from 2 to 10 get a leading zero, so a countdown of 5 reads "重发(05秒)", while
			// 30 reads "重发(30秒)".
			if (msg.what > 1 && msg.what < 11) {
				UnBoundPhoneActivity.getCodeButton(activity).setText("重发(0" + UnBoundPhoneActivity.getCountdown(activity) + "秒)");
				UnBoundPhoneActivity.getCodeButton(activity).setBackgroundResource(R.drawable.bg_circle_cccccc);
				UnBoundPhoneActivity.getCodeButton(activity).setEnabled(false);
			} else {
				UnBoundPhoneActivity.getCodeButton(activity).setText("重发(" +  UnBoundPhoneActivity.getCountdown(activity)+ "秒)");
				UnBoundPhoneActivity.getCodeButton(activity).setBackgroundResource(R.drawable.bg_circle_cccccc);
				UnBoundPhoneActivity.getCodeButton(activity).setEnabled(false);
			}
		}
	}
	
}
