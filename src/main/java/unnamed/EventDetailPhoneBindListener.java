/*
 * Two-button dialog callback. The left button joins the task at once when the user has a mobile
 * number; otherwise it opens the phone-binding screen with "xianqing" set to true. The right
 * button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.InputBoundPhoneActivity;

public class EventDetailPhoneBindListener implements DialogUtils.TwoButtonCallback {
	final EventDateilNewActivity activity;

	public EventDetailPhoneBindListener(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// A null or "" mobile counts as unbound; this is the same check the sign-up click listener
		// makes.
		if (EventDateilNewActivity.getUser(activity).getEmployee().getMobile() != null
				&& !"".equals(EventDateilNewActivity.getUser(activity)
						.getEmployee().getMobile())) {
			EventDateilNewActivity.joinTask(activity);
		} else {
			final Intent intent = new Intent(activity,
					InputBoundPhoneActivity.class);
			intent.putExtra("xianqing", true);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onRightClick() {
	}
}
