/*
 * Handles the server reply to a follow or unfollow request on the event detail screen. The body is
 * parsed as LikeResult. Only flag "1" changes anything: status "0" sets the activity's focus state
 * to "0" and shows the normal star, and every other status sets it to "1", shows the selected
 * star, pulses it and toasts. In both branches the signup button is relabelled only under the
 * force flag or certain task-status and enrolment combinations. Parse errors and network failures
 * are silently ignored.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.LikeResult;

import org.apache.http.Header;

public class EventDetailFollowHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;
	/**
	 * When true, the signup button is updated whatever the task status and enrolment are.
	 */
	final boolean force;

	public EventDetailFollowHandler(final EventDateilNewActivity activity,
			final boolean force) {
		this.activity = activity;
		this.force = force;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		try {
			final LikeResult obj = JSON.parseObject(responseBody,
					LikeResult.class);
			// A flag other than "1", or a null flag, leaves the screen unchanged.
			if ("1".equals(obj.getFlag())) {
				// Only status "0" takes the unfollow branch; any other value, including null, is
				// treated as followed.
				if ("0".equals(obj.getStatus())) {
					EventDateilNewActivity.setFocusState(activity, "0");
					EventDateilNewActivity.getStarImage(activity)
							.setImageResource(R.drawable.star_normal);
					// The button changes only if force is true, task status is "-1" or "2", or
					// task status is "5" or "0" together with isEnroll "0". For example, status
					// "5" with isEnroll "1" leaves it alone. Each check calls getActivityDetail
					// again, so a null detail throws and the empty catch below swallows it.
					if (force
							|| "-1".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus())
							|| "2".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus())
							|| ("5".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus()) && "0"
									.equals(EventDateilNewActivity
											.getActivityDetail(activity)
											.getIsEnroll()))
							|| ("0".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus()) && "0"
									.equals(EventDateilNewActivity
											.getActivityDetail(activity)
											.getIsEnroll()))) {
						// In the unfollowed state the button shows its follow label, is enabled,
						// and uses the bg_fc8744 background.
						EventDateilNewActivity.getSignupButton(activity)
								.setText("\u5173\u6ce8");
						EventDateilNewActivity.getSignupButton(activity)
								.setEnabled(true);
						EventDateilNewActivity.getSignupButton(activity)
								.setBackgroundResource(R.drawable.bg_fc8744);
					}
				} else {
					EventDateilNewActivity.setFocusState(activity, "1");
					EventDateilNewActivity.getStarImage(activity)
							.setImageResource(R.drawable.star_selected);
					// The pulse animation plays only when becoming followed, after the star image
					// is swapped.
					new PulseAnimator().animate(EventDateilNewActivity
							.getStarImage(activity));
					if (force
							|| "-1".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus())
							|| "2".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus())
							|| ("5".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus()) && "0"
									.equals(EventDateilNewActivity
											.getActivityDetail(activity)
											.getIsEnroll()))
							|| ("0".equals(EventDateilNewActivity
									.getActivityDetail(activity)
									.getTaskStatus()) && "0"
									.equals(EventDateilNewActivity
											.getActivityDetail(activity)
											.getIsEnroll()))) {
						// In the followed state the button shows its followed label and is
						// disabled with the bg_cirrcle_666666 background.
						EventDateilNewActivity.getSignupButton(activity)
								.setText("\u5df2\u5173\u6ce8");
						EventDateilNewActivity.getSignupButton(activity)
								.setEnabled(false);
						EventDateilNewActivity.getSignupButton(activity)
								.setBackgroundResource(
										R.drawable.bg_cirrcle_666666);
					}
					// This success toast appears on every followed reply, even when the button
					// condition above was false.
					Toast.makeText(activity.getApplicationContext(), "\u5173\u6ce8\u6210\u529f",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (final Exception e) {
		}

	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
	}
}
