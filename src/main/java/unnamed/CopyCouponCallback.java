/*
 * Dialog callback behind a coupon long press. The first operation copies the code of the coupon at
 * the captured position through BaseActivity.copy, and the second operation does nothing.
 */
package unnamed;

import com.taltato.app.activity.BaseActivity;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.entity.Coupon;

 class CopyCouponCallback implements
		DialogUtils.DynamicOperationCallback {
	final CouponItemLongClickListener owner;
	final int position;

	CopyCouponCallback(CouponItemLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void firstOp() {
		// The coupon list is read when the button is pressed, so position must still index that
		// list.
		BaseActivity.copy(
				OrderDetailActivity.getEnroll(owner.activity).getCouponList()
						.get(position).getCouponCode(), owner.activity);
	}

	@Override
	public void secondOp() {
		
	}

}
