/*
 * Confirmation dialog callback for the order screen. The right button calls updatePayStatusFor on
 * the activity, and the left button does nothing.
 */
package unnamed;

import com.taltato.app.activity.OrderDetailActivity;

public class OrderCancelConfirmListener implements DialogUtils.TwoButtonCallback {
	final OrderDetailActivity activity;

	public OrderCancelConfirmListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {

	}

	@Override
	public void onRightClick() {
		OrderDetailActivity.updatePayStatusFor(activity);
	}

}
