/*
 * Starts signing up for the shown event. If the user's employee record has no mobile number, the
 * user is sent to phone binding first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.activity.InputBoundPhoneActivity;

public class EventSignupClickListener implements View.OnClickListener {
    final EventDateilNewActivity activity;

	public EventSignupClickListener (EventDateilNewActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// A null mobile and an empty one are treated alike, so either opens the binding screen
		// with the "xianqing" flag set.
		if(EventDateilNewActivity.getUser(activity).getEmployee().getMobile() == null || "".equals(EventDateilNewActivity.getUser(activity).getEmployee().getMobile())){
			intent = new Intent(activity, InputBoundPhoneActivity.class);
			intent.putExtra("xianqing", true);
		}else{
			intent = new Intent(activity, EventStateActivity.class);
			// The state screen receives the event's coupon id alongside the two flags below.
			intent.putExtra("couponId", EventDateilNewActivity.getActivityDetail(activity).getCouponId());
			// 申请报名的参数
			intent.putExtra("isSgin", true);
			intent.putExtra("isRemindRun", false);
		}
		activity.startActivity(intent);
	}
	
}
