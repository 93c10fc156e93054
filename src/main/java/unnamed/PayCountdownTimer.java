/*
 * Counts down the payment window on the pay chooser screen, writing mm:ss to its countdown view on
 * each tick. At zero it shows "支付超时" (payment timed out) and disables both the Alipay and WeChat
 * Pay rows.
 */
package unnamed;

import android.os.CountDownTimer;

import com.taltato.app.R;
import com.taltato.app.activity.PayChooserActivity;

public class PayCountdownTimer extends CountDownTimer {
	final PayChooserActivity activity;

	public PayCountdownTimer(PayChooserActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Padding works as in the order timer. For example, 59000 ms shows "00:59", and 6000000 ms
		// shows "100:00" because minutes keep all their digits.
		String value = ((millisUntilFinished / 1000 / 60 < 10) ? ("0" + millisUntilFinished / 1000 / 60)
				: (millisUntilFinished / 1000 / 60)
						+ "")
						+ ":"
						+ (millisUntilFinished / 1000 % 60 < 10 ? ("0" + millisUntilFinished
								/ 1000 % 60) : millisUntilFinished / 1000 % 60 + "");
		PayChooserActivity.getCountDownView(activity).setText(value);

	}

	@Override
	public void onFinish() {
		PayChooserActivity.getCountDownView(activity).setText("支付超时");
		activity.findViewById(R.id.rl_alipay).setEnabled(false);
		activity.findViewById(R.id.rl_weixin_pay).setEnabled(false);

	}

}
