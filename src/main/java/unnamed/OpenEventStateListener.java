/*
 * Opens the event state screen for the coupon of the tapped interaction row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.adapter.InteractAdapter;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.Coupon;

public class OpenEventStateListener implements View.OnClickListener {
    final InteractAdapter adapter;
    final int position;

    public OpenEventStateListener(InteractAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(InteractAdapter.getContext(this.adapter), EventStateActivity.class);
        // Only the first coupon is used, so that row's coupon list must be non-empty, or get(0)
        // throws.
        intent.putExtra("couponId", ((ActivityDetail) InteractAdapter.getActivities(this.adapter).get(this.position)).getCouponList().get(0).getCouponId() + "");
        InteractAdapter.getContext(this.adapter).startActivity(intent);
    }
}
