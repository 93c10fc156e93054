/*
 * Fills the friends list on the invite screen from a server reply. On flag "1" it stores the
 * parsed users, binds a new UserListAdapter to the friends list view, and only then attaches the
 * tab listener to the radio group. Tab switching therefore has no effect until friends have
 * loaded. Other flags show the server message, and parse errors are only printed.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

import java.util.List;

public class InviteFriendsResponseHandler extends AsyncHttpResponseHandler {

	public InviteFriendsResponseHandler(InviteActivity activity) {
		this.activity = activity;
	}

	final InviteActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if (body.getFlag().equals("1")) {
				List<User> friendList = JSON.parseArray(body.getContent(), User.class);
				InviteActivity.setFriendList(activity, friendList);
				InviteActivity.setFriendAdapter(activity, activity.new UserListAdapter(activity, R.layout.item_invite_friends, InviteActivity.getFriendList(activity)));
				// The adapter is read back from the activity after being stored, so the view and
				// the activity share the same instance.
				InviteActivity.getFriendsListView(activity).setAdapter(InviteActivity.getFriendAdapter(activity));
				// 做一个标签的切换效果
				InviteActivity.getRadioGroup(activity).setOnCheckedChangeListener(new InviteTabCheckedListener(this));
			} else {
				DialogUtils.showLongToast(activity.getApplicationContext(), body.getMsg());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
