/*
 * Global layout listener for the refund screen. It compares the height of the window's root view
 * with the height of the activity's root layout. When the gap is over 100 pixels, it scrolls to
 * the bottom and focuses the other-reason field.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.taltato.app.activity.RefundApplicationActivity;

public class RefundApplicationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RefundApplicationActivity refundActivity;

    public RefundApplicationLayoutListener(RefundApplicationActivity activity) {
        refundActivity = activity;
    }

    public void onGlobalLayout() {
        if (100 <
                (RefundApplicationActivity.getRootView(refundActivity).getRootView().getHeight() -
                        RefundApplicationActivity.getRootView(refundActivity).getHeight())) {
            // if more than 100 pixels, its probably a keyboard...
            RefundApplicationActivity.getScrollView(refundActivity).fullScroll(ScrollView.FOCUS_DOWN);
            // The focusable flags are set before requestFocus because a view that cannot take
            // focus ignores the request. This block runs again on every layout pass while the gap
            // stays above 100.
            RefundApplicationActivity.getOtherReasonEdit(refundActivity).setFocusable(true);
            RefundApplicationActivity.getOtherReasonEdit(refundActivity).setFocusableInTouchMode(true);
            RefundApplicationActivity.getOtherReasonEdit(refundActivity).requestFocus();
        }
    }
}
