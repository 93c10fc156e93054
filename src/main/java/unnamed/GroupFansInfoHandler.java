/*
 * Handles a user info response for the group contacts fragment. On flag "1" it copies only the
 * fans and follow counts from the returned user onto the fragment's user, shows both in their text
 * views, and saves that user through UserPrefs. Other flags, exceptions and network failures
 * change nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.GroupConstactsFragment;

import org.apache.http.Header;

// user info response handler: updates follow and fans counts
public class GroupFansInfoHandler extends AsyncHttpResponseHandler {
	// captured fragment
	private final GroupConstactsFragment fragment;

	public GroupFansInfoHandler(GroupConstactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				// response account 'user'
				User user = JSON.parseObject(body.getContent(), User.class);
				// response account info
				GroupConstactsFragment.getUser(fragment).setFansNum(user.getFansNum());
				// Only these two fields are copied, so the rest of the locally held user is kept
				// as is.
				GroupConstactsFragment.getUser(fragment).setFollowNum(user.getFollowNum());
				// show follow and fans counts
				GroupConstactsFragment.getAttentionNum(fragment).setText(GroupConstactsFragment.getUser(fragment).getFollowNum() == null ? "" : GroupConstactsFragment.getUser(fragment).getFollowNum() + "");
				// A null follow count above shows as empty text. Here the fans count is converted
				// by concatenation alone, so a null would read "null".
				GroupConstactsFragment.getFansNum(fragment).setText(GroupConstactsFragment.getUser(fragment).getFansNum() + "");
				// Saves the merged user, including the new counts, to preferences.
				UserPrefs.writeUserInfo(fragment.getActivity(), GroupConstactsFragment.getUser(fragment));
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
