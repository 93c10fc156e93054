/*
 * Fills the attention list on the invite screen from a server reply. On flag "1" it parses the
 * content into users, stores them on the activity, and binds a new UserListAdapter to the
 * attention list view. Any other flag shows the server message as a long toast, and parse errors
 * are only printed.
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

public class InviteAllFriendsResponseHandler extends AsyncHttpResponseHandler {

	public InviteAllFriendsResponseHandler(InviteActivity activity) {
		this.activity = activity;
	}

	final InviteActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.i("sss22222:" + new String(responseBody));
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// A null flag throws here, and the exception is only printed, with no toast.
			if (body.getFlag().equals("1")) {
				List<User> attentionList = JSON.parseArray(body.getContent(), User.class);
				InviteActivity.setAttentionList(activity, attentionList);
				// UserListAdapter is an inner class of InviteActivity, so it has to be created
				// through an activity instance.
				InviteActivity.UserListAdapter adapter = activity.new UserListAdapter(activity, R.layout.item_invite_friends, InviteActivity.getAttentionList(activity));
				InviteActivity.setAttentionAdapter(activity, adapter);
				InviteActivity.getAttentionsListView(activity).setAdapter(InviteActivity.getAttentionAdapter(activity));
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
