/*
 * Item-click version of the coupon toggle on RefundApplicationActivity. It updates the
 * checked-state map, the selected-ID list and the refund total in step, and rewrites the total
 * label. It then asks the adapter to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.RefundApplicationActivity;

import java.text.DecimalFormat;

public class RefundCouponItemClickListener implements AdapterView.OnItemClickListener {
    final RefundApplicationActivity refundActivity;

    public RefundCouponItemClickListener(RefundApplicationActivity activity) {
        refundActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (RefundApplicationActivity.getCheckedStates(refundActivity).get(position)) {
            // The coupon ID is passed to remove exactly as getCouponId returns it.
            RefundApplicationActivity.getSelectedCouponIds(refundActivity).remove(
                    RefundApplicationActivity.getCoupons(refundActivity).get(position).getCouponId());
            // The amount subtracted is the refund rate times the parsed coupon price; for example,
            // rate 0.5 and price "40" take off 20.0.
            RefundApplicationActivity.subtractRefundTotal(refundActivity,
                    RefundApplicationActivity.getRefundRate(refundActivity) * Double.parseDouble(RefundApplicationActivity.getCoupons(refundActivity).get(position).getCouponPrice()));
            RefundApplicationActivity.getCheckedStates(refundActivity).put(position, false);
        } else {
            // Adding uses the same product, so checking and then unchecking a coupon returns the
            // total to its earlier value, up to double rounding.
            RefundApplicationActivity.addRefundTotal(refundActivity, RefundApplicationActivity.getRefundRate(refundActivity) *
                    Double.parseDouble(RefundApplicationActivity.getCoupons(refundActivity).get(position).getCouponPrice()));
            RefundApplicationActivity.getSelectedCouponIds(refundActivity).add(
                    RefundApplicationActivity.getCoupons(refundActivity).get(position).getCouponId());
            RefundApplicationActivity.getCheckedStates(refundActivity).put(position, true);
        }
        RefundApplicationActivity.getTotalText(refundActivity).setText("￥" +
                new DecimalFormat("0.00").format(RefundApplicationActivity.getRefundTotal(refundActivity)));
        // notifyDataSetChanged rebuilds the visible rows from the updated state;
        // RefundCouponClickListener does not make this call.
        RefundApplicationActivity.getAdapter(refundActivity).notifyDataSetChanged();
    }
}
