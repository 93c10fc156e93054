/*
 * Loads and shows the event detail. The reply is parsed and stored on the activity, and its system
 * time is passed to DateTimeHelper before the flag is checked. On flag "1", the content becomes
 * the activity's ActivityDetail and an invite id is copied in. The description links are hidden
 * when the content is empty, then the page is laid out and an analytics event is logged. Other
 * flags toast the server message. Exceptions are swallowed, and onFinish stops the
 * pull-to-refresh.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ResponseBody;

import java.util.HashMap;

import org.apache.http.Header;

public class EventDetailLoadHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;

	public EventDetailLoadHandler(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// AsyncHttpResponseHandler calls onFinish after success and failure alike, so the refresh
		// indicator stops either way.
		EventDateilNewActivity.getScrollView(activity).stopRefresh(3);
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		try {
			EventDateilNewActivity.setResponseBody(activity,
					JSON.parseObject(responseBody, ResponseBody.class));
			// This runs before the flag check, so the server time is recorded even for error
			// replies.
			DateTimeHelper.setSystemTime(activity.getApplication(),
					EventDateilNewActivity.getResponseBody(activity)
							.getSystemTime());
			if ("1".equals(EventDateilNewActivity.getResponseBody(activity)
					.getFlag())) {
				EventDateilNewActivity
						.setActivityDetail(
								activity,
								JSON.parseObject(
										EventDateilNewActivity.getResponseBody(
												activity).getContent(),
										ActivityDetail.class));
				// A non-empty invite id held by the activity overrides the one in the parsed
				// detail; null or "" keeps the parsed value.
				if (EventDateilNewActivity.getInviteId(activity) != null
						&& !"".equals(EventDateilNewActivity
								.getInviteId(activity))) {
					EventDateilNewActivity.getActivityDetail(activity)
							.setInviteId(
									EventDateilNewActivity.getInviteId(activity));
				}
				// A null or empty description hides both the look_more_detail and line_online_wq
				// views; a non-empty one leaves their visibility unchanged.
				if (EventDateilNewActivity.getActivityDetail(activity)
						.getContent() == null
						|| EventDateilNewActivity.getActivityDetail(activity)
								.getContent().equals("")) {
					activity.findViewById(R.id.look_more_detail).setVisibility(
							View.GONE);
					activity.findViewById(R.id.line_online_wq).setVisibility(
							View.GONE);
				}

				if (EventDateilNewActivity.getActivityDetail(activity) != null) {
					activity.setDataLoadLayout();
				}

				// The analytics map has a single entry whose value is the event name.
				final HashMap<String, String> map = new HashMap<String, String>();
				map.put("\u6d3b\u52a8\u540d\u79f0",
						EventDateilNewActivity.getActivityDetail(activity)
								.getEventName());
				// fatherPublicCode "2" is logged as click_mission_info and any other value as
				// click_activity_info, each with value 1.
				if ("2".equals(EventDateilNewActivity.getActivityDetail(
						activity).getFatherPublicCode())) {
					MobclickAgent.onEventValue(activity,
							"click_mission_info", map, 1);
				} else {
					MobclickAgent.onEventValue(activity,
							"click_activity_info", map, 1);
				}
			} else {
				// A flag other than "1" toasts the server message and leaves the stored detail as
				// it was.
				DialogUtils.showToast(EventDateilNewActivity
						.getContext(activity), EventDateilNewActivity
						.getResponseBody(activity).getMsg());
			}
		} catch (final Exception e) {
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		DialogUtils.showToast(activity,
				activity.getString(R.string.network_error));
	}
}
