/*
 * Fills the people grid from a users reply. The body is parsed as ResponseBody, and on flag "1"
 * its content is parsed as a JSON array of User and stored on the activity. Visibility is switched
 * only when the list is non-empty, and the same list is then handed to the grid adapter. Parse
 * errors and network failures are ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class EventDetailUsersResponseHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;

	public EventDetailUsersResponseHandler(
			final EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		ResponseBody response;
		try {
			response = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(response.getFlag())) {
				EventDateilNewActivity.setUsers(activity,
						JSON.parseArray(response.getContent(), User.class));

				// An empty list leaves the no-people and people-all texts as they were, and
				// nothing here ever switches them back.
				if (EventDateilNewActivity.getUsers(activity).size() > 0) {
					EventDateilNewActivity.getNoPeopleText(activity)
							.setVisibility(View.GONE);
					EventDateilNewActivity.getPeopleAllText(activity)
							.setVisibility(View.VISIBLE);
				}
				// The adapter receives the same list the activity holds, so the item click
				// listener's positions index the right users.
				EventDateilNewActivity.getGridAdapter(activity).setData(
						EventDateilNewActivity.getUsers(activity));
			}
		} catch (final Exception e) {
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
	}
}
