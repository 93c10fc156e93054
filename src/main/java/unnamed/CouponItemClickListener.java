/*
 * Opens the refund detail screen when the tapped coupon has status "3", passing the coupon id and
 * the enrollment's needRoster value. Taps on coupons with any other status do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.activity.RefundDetailActivity;
import com.taltato.app.entity.Coupon;

public class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailActivity activity;

	public CouponItemClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter position is used directly as the index into getCouponList(), and the list is
		// fetched again for each read.
		if ("3".equals(OrderDetailActivity.getEnroll(activity).getCouponList().get(position).getCouponStatus())) {
			Intent intent = new Intent(activity, RefundDetailActivity.class);
			intent.putExtra("couponId", OrderDetailActivity.getEnroll(activity).getCouponList().get(position).getCouponId());
			intent.putExtra("needRoster", OrderDetailActivity.getEnroll(activity).getNeedRoster());
			activity.startActivity(intent);
		}
	}

}
