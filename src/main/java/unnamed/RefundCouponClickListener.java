/*
 * Click handler bound to one coupon row of RefundCouponAdapter that toggles that coupon's
 * selection. It keeps the checked-state map, the selected-ID list and the running refund total on
 * RefundApplicationActivity in step. Checking a coupon adds its price times the refund rate, and
 * unchecking takes the same amount off. The total label is then rewritten.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.RefundApplicationActivity;

import java.text.DecimalFormat;

public class RefundCouponClickListener implements View.OnClickListener {
    final RefundApplicationActivity.RefundCouponAdapter parentAdapter;
    final int position;
    public RefundCouponClickListener(RefundApplicationActivity.RefundCouponAdapter parentAdapter,int position){
        this.parentAdapter=parentAdapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        if (RefundApplicationActivity.getCheckedStates(parentAdapter.refundActivity).get(position)) {
            // Boxing with Long.valueOf makes remove match the ID by value, so it is never read as
            // a list index.
            RefundApplicationActivity.getSelectedCouponIds(parentAdapter.refundActivity).remove(Long.valueOf(RefundApplicationActivity.getCoupons(parentAdapter.refundActivity).get(position).getCouponId()));
            // Worked example: rate 0.8 and price "25.00" take 0.8*25.0 = 20.0 off the total. A
            // price that is not numeric makes parseDouble throw.
            RefundApplicationActivity.subtractRefundTotal(parentAdapter.refundActivity, RefundApplicationActivity.getRefundRate(parentAdapter.refundActivity) * Double.parseDouble(RefundApplicationActivity.getCoupons(parentAdapter.refundActivity).get(position).getCouponPrice()));
            // The checked state flips only after the ID list and the total have been updated.
            RefundApplicationActivity.getCheckedStates(parentAdapter.refundActivity).put(position, false);
        } else {
            RefundApplicationActivity.addRefundTotal(parentAdapter.refundActivity, RefundApplicationActivity.getRefundRate(parentAdapter.refundActivity) *
                    Double.parseDouble(RefundApplicationActivity.getCoupons(parentAdapter.refundActivity).get(position).getCouponPrice()));
            RefundApplicationActivity.getSelectedCouponIds(parentAdapter.refundActivity).add(Long.valueOf(RefundApplicationActivity.getCoupons(parentAdapter.refundActivity).get(position).getCouponId()));
            RefundApplicationActivity.getCheckedStates(parentAdapter.refundActivity).put(position, true);
        }
        // Format 0.00 always gives two decimals; for example, a total of 20 shows as ￥20.00.
        RefundApplicationActivity.getTotalText(parentAdapter.refundActivity).setText("￥" +
                new DecimalFormat("0.00").format(RefundApplicationActivity.getRefundTotal(parentAdapter.refundActivity)));
    }
}
