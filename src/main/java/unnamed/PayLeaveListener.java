/*
 * Leave-confirmation callback on the pay screen. The right button stops the countdown timer and
 * then finishes the activity, and the left button does nothing.
 */
package unnamed;

import com.taltato.app.activity.PayChooserActivity;

public class PayLeaveListener implements DialogUtils.TwoButtonCallback {
	final PayChooserActivity activity;

	public PayLeaveListener(PayChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
	}

	@Override
	public void onRightClick() {
		PayChooserActivity.getCountDownTimer(activity).cancel();
		activity.finish();
	}

}
