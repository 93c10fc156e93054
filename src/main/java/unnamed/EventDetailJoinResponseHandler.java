/*
 * Handles the reply to a join request. The outer body is parsed as ResponseBody. On flag "1", its
 * content is parsed again as ActivityDetail, given the minimum number from the detail already on
 * screen, and passed to the event state screen. Any other flag toasts the server message. If the
 * outer parse fails, the raw body is toasted. A network failure shows the network-error string.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class EventDetailJoinResponseHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;

	public EventDetailJoinResponseHandler(final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		ResponseBody response;
		try {
			response = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(response.getFlag())) {
				try {
					// The content field is itself a JSON string, hence this second parse; its
					// failures are swallowed by the inner catch, so no screen opens and no toast
					// appears.
					final ActivityDetail detail = JSON.parseObject(
							response.getContent(), ActivityDetail.class);
					final Intent intent = new Intent(
							EventDateilNewActivity.getContext(activity),
							EventStateActivity.class);
					// The minimum number always comes from the activity's current detail,
					// overwriting any value in the join reply.
					detail.setMinNum(EventDateilNewActivity.getActivityDetail(
							activity).getMinNum());
					intent.putExtra("eventIdDetail", detail);
					// These two flags are the reverse of those the sign-up click listener sends to
					// the same screen.
					intent.putExtra("isSgin", false);
					intent.putExtra("isRemindRun", true);
					activity.startActivity(intent);
				} catch (final Exception e) {
				}
			} else if ("0".equals(response.getFlag())) {
				// Flag "0" and every other flag lead to the same short toast of the server
				// message.
				Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (final Exception e) {
			// Reached when the outer body cannot be parsed or a field read fails; the body text
			// itself is trimmed and shown as a long toast.
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(),
					new String(responseBody).trim(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.network_error), Toast.LENGTH_LONG)
				.show();
	}
}
