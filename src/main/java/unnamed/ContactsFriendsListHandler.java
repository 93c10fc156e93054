/*
 * HTTP handler for the contacts screen's paged friend list. On flag "1" it stores the page count,
 * clears the shared friend list for page 1 and appends the page's users. It then sets load-more,
 * shows the total as "好友(n)" and passes the list to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ContactsActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class ContactsFriendsListHandler extends AsyncHttpResponseHandler {
	final ContactsActivity activity;

	public ContactsFriendsListHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Network failures toast a fixed message.
		DialogUtils.showToast(activity, "网络出问题啦！");
	}

	@Override
	public void onFinish() {
		// The loading view is hidden through its visibility, after success or failure alike.
		activity.findViewById(R.id.in_pagetload).setVisibility(View.GONE);
		ContactsActivity.getFriendsListView(activity).stopLoadMore();
		ContactsActivity.getFriendsListView(activity).stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if (body.getFlag().equals("1")) {

				ContactsActivity.setTotalPages(activity,body.getPageCount());
				if (ContactsActivity.getCurrentPage(activity) == 1)
					ContactsActivity.getFriendsList(activity).clear();
				ContactsActivity.getFriendsList(activity)
						.addAll(JSON.parseArray(body.getContent(), User.class));
				// Load-more is disabled once the current page reaches or passes the page count.
				if (ContactsActivity.getCurrentPage(activity) >= ContactsActivity.getTotalPages(activity))
					ContactsActivity.getFriendsListView(activity).setPullLoadEnable(false);
				else
					ContactsActivity.getFriendsListView(activity).setPullLoadEnable(true);
				// The label uses the server's record count, not the number loaded so far; 23
				// records give "好友(23)".
				ContactsActivity.getFriendsCountView(activity).setText(
						"好友(" + body.getRecordCount() + ")");
				ContactsActivity.getAdapter(activity).setUserList(ContactsActivity.getFriendsList(activity));
			} else {
				// A server-side failure shows its message as a long toast.
				Toast.makeText(activity, body.getMsg(), Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			// Errors are only logged, and no message is shown.
			e.printStackTrace();
		}
	}
}
