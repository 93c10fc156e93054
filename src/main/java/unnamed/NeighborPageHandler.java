/*
 * Handles one page of the neighbor list request. On success it parses the ResponseBody, records
 * the search time for page 1 and stores the page count. It then appends the parsed users, clearing
 * them first when the page is 1, and passes the list to the adapter. onFinish stops the list's
 * refresh and load-more indicators and cancels the loading dialog; the library calls it after
 * success or failure.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

import android.util.Log;

public class NeighborPageHandler extends AsyncHttpResponseHandler {
	final MyNeighborActivity activity;

	public NeighborPageHandler(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		MyNeighborActivity.getListView(activity).stopRefresh();
		MyNeighborActivity.getListView(activity).stopLoadMore();
		MyNeighborActivity.getLoadingDialog(activity).cancel();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody responseBody2 = JSON.parseObject(responseBody,
					ResponseBody.class);
			if (MyNeighborActivity.getPageIndex(activity) == 1) {
				// Only the first page stamps the search time, and it does so before the flag is
				// checked.
				MyNeighborActivity.setSearchTime(activity, responseBody2.getSearchTime());
			}
			if ("1".equals(responseBody2.getFlag())) {
				MyNeighborActivity
						.setPageCount(activity, responseBody2.getPageCount());
				// Load-more stays enabled while pages remain. For example, page 2 of 3 enables it
				// and page 3 of 3 disables it.
				if (MyNeighborActivity.getPageIndex(activity) >= MyNeighborActivity
						.getPageCount(activity)) {
					MyNeighborActivity.getListView(activity).setPullLoadEnable(
							false);
				} else {
					MyNeighborActivity.getListView(activity).setPullLoadEnable(
							true);
				}
				// Page 1 is a fresh query, so earlier users are cleared; later pages append to
				// them.
				if (MyNeighborActivity.getPageIndex(activity) == 1) {
					MyNeighborActivity.getUsers(activity).clear();
				}
				MyNeighborActivity.getUsers(activity)
						.addAll(JSON.parseArray(responseBody2.getContent(),
								User.class));
				MyNeighborActivity.getUserAdapter(activity).setData(
						MyNeighborActivity.getUsers(activity));
			}
		} catch (Exception e) {
			// Any exception during parsing or updating is logged, and onFinish still closes the
			// indicators.
			Log.e("NeighborPageHandler", "Failed to parse neighbor list response", e);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
						  byte[] responseBody, Throwable error) {

	}

}
