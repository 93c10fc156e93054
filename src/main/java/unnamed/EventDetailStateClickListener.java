/*
 * Opens the event state screen for the current event when clicked. The coupon id comes from the
 * activity's detail, isSgin is true and isRemindRun is false, matching the Alt and Third state
 * listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;

public class EventDetailStateClickListener implements View.OnClickListener
{
	final EventDateilNewActivity activity;
	
	public EventDetailStateClickListener(EventDateilNewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, EventStateActivity.class);
		// The coupon id is read at click time, so it reflects whatever detail the activity holds
		// when the tap happens.
		intent.putExtra("couponId", EventDateilNewActivity.getActivityDetail(this.activity).getCouponId());
		intent.putExtra("isSgin", true);
		intent.putExtra("isRemindRun", false);
		this.activity.startActivity(intent);
	}
}
