/*
 * Restarts the resend countdown and asks the server to check the phone number. The button turns
 * grey and shows 59 seconds at once, then a daemon timer ticks every second until the handler
 * stops it.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.activity.VerificationCodeActivity;

import java.util.Timer;

/**
 * 重发验证码点击事件
 */
public class VerificationCodeResendClickListener implements View.OnClickListener{
	
	final VerificationCodeActivity activity;
	public VerificationCodeResendClickListener(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		VerificationCodeActivity.getRegetButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_cc));
		VerificationCodeActivity.getCodeEdit(activity).requestFocus();
		
		VerificationCodeActivity.getRegetButton(activity).setText("重发(59秒)");
		
		VerificationCodeActivity.setCountdown(activity, 60);
		VerificationCodeActivity.setTimer(activity, new Timer(true));
		VerificationCodeActivity.setCountdownTask(activity, new VerificationCodeTickTask(this));
		// The first tick runs one second after scheduling and then once per second, each one
		// passing through the tick task to the handler.
		VerificationCodeActivity.getTimer(activity).schedule(VerificationCodeActivity.getCountdownTask(activity), 1000, 1000);
		
		RequestParams params = new RequestParams();
        // The phone is spliced in as the userName value, so a phone of 12345 gives
        // {"userName":12345}.
        params.add("json", "{\"userName\":" + VerificationCodeActivity.getPhone(activity) + "}");
		ApiClient.post(activity.getApplicationContext(), "client/checkMobile", params, new VerificationCodeCheckCallback(this));
	}
}
