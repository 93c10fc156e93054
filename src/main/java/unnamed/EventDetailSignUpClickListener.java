/*
 * Handles a click on the sign-up button and always starts exactly one screen. With a mobile number
 * on file, it opens the event state screen with the coupon id and sign-up flags. Without one, it
 * opens the phone-binding screen with "xianqing" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.InputBoundPhoneActivity;

public class EventDetailSignUpClickListener implements View.OnClickListener {
	final EventDateilNewActivity activity;

	public EventDetailSignUpClickListener(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent;
		// Null or "" counts as having no mobile number, as in EventDetailPhoneBindListener.
		if (EventDateilNewActivity.getUser(activity).getEmployee().getMobile() != null
				&& !"".equals(EventDateilNewActivity.getUser(activity)
						.getEmployee().getMobile())) {
			intent = new Intent(activity, EventStateActivity.class);
			intent.putExtra("couponId",
					EventDateilNewActivity.getActivityDetail(activity)
							.getCouponId());
			// "isSgin" true and "isRemindRun" false are the reverse of the extras the join
			// response handler sends.
			intent.putExtra("isSgin", true);
			intent.putExtra("isRemindRun", false);
		} else {
			intent = new Intent(activity, InputBoundPhoneActivity.class);
			intent.putExtra("xianqing", true);
		}
		activity.startActivity(intent);
	}
}
