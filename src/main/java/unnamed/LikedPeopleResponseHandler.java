/*
 * Loads the list of people who liked something. On flag "1" it stores the parsed users and binds a
 * new LikedPeopleAdapter built from them to the list view. Any other flag shows the server
 * message, and parse failures show a generic list-load-failure toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.LikedPeopleActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

import java.util.List;

public class LikedPeopleResponseHandler extends AsyncHttpResponseHandler {

	public LikedPeopleResponseHandler(LikedPeopleActivity activity) {
		this.activity = activity;
	}
	
	final LikedPeopleActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// A null flag throws and lands in the catch below.
			if (body.getFlag().equals("1")) {
				List<User> users = JSON.parseArray(body.getContent(), User.class);
				LikedPeopleActivity.setUsers(activity, users);
				
				LikedPeopleActivity.setAdapter(activity, new LikedPeopleAdapter(activity, LikedPeopleActivity.getUsers(activity)));
				LikedPeopleActivity.getListView(activity).setAdapter(LikedPeopleActivity.getAdapter(activity));
			} else {
				DialogUtils.showLongToast(activity.getApplicationContext(), body.getMsg());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Shown for any exception in the block, including a failed parse.
			DialogUtils.showLongToast(activity.getApplicationContext(), "列表加载失败");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		
	}
}
