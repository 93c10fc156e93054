/*
 * Handles a long press on a coupon row by calling CryptoUtil.shake, then opening a one-action
 * dialog labelled "复制" (copy) whose callback copies that row's coupon code.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.OrderDetailActivity;

public class CouponItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final OrderDetailActivity activity;

	public CouponItemLongClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		CryptoUtil.shake(activity);
		DialogUtils.showDynamicOperation(activity, "复制", "",
				new CopyCouponCallback(this, position));
		// Returning true consumes the long press, so the ordinary item click does not also fire.
		return true;
	}

}
