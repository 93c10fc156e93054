/*
 * Counts down the time left to pay on the order detail screen, writing mm:ss into the countdown
 * text on each tick. At zero it greys and disables the pay-now button, hides the pay date and
 * states that the unpaid order was cancelled.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.OrderDetailActivity;

public class OrderCountdownTimer extends CountDownTimer {
	final OrderDetailActivity activity;

	public OrderCountdownTimer(OrderDetailActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Minutes and seconds are each zero-padded below 10. For example, 125000 ms gives 2 min
		// and 5 s, shown as "02:05". Minutes are not capped at 59, so 3700000 ms shows "61:40".
		String value = ((millisUntilFinished / 1000 / 60 < 10) ? ("0" + millisUntilFinished / 1000 / 60) : (millisUntilFinished / 1000 / 60) + "") + ":"
				+ (millisUntilFinished / 1000 % 60 < 10 ? "0" + millisUntilFinished / 1000 % 60 : millisUntilFinished / 1000 % 60 + "");
		OrderDetailActivity.getCountDownText(activity).setText(value);

	}

	@Override
	public void onFinish() {
		OrderDetailActivity.getPayNowButton(activity).setBackgroundResource(
				R.drawable.bg_cdcdcd_3);
		OrderDetailActivity.getPayNowButton(activity).setEnabled(false);
		OrderDetailActivity.getPayDateText(activity).setVisibility(View.GONE);
		OrderDetailActivity.getCountDownText(activity).setText("超时未支付,订单已被取消");

	}

}
