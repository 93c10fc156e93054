/*
 * Loads pages of event invitations into ActivityInviteDetail. It stores the server time, replaces
 * the list on page 1 or appends on later pages, advances the page counter, and passes the list to
 * the adapter. The footer and refresh spinners stop in onFinish, after success or failure.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ActivityInviteDetail;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class InviteDetailLoadHandler extends AsyncHttpResponseHandler {
	
	final ActivityInviteDetail detail;
	public InviteDetailLoadHandler(ActivityInviteDetail activityInviteDetail) {
		this.detail = activityInviteDetail;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onFinish() {
		ActivityInviteDetail.getListView(detail).stopLoadMore();
		ActivityInviteDetail.getListView(detail).stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
			// The server time is stored before the flag is checked, so even a rejected reply
			// updates it.
			DateTimeHelper.setSystemTime(detail.getApplication(), response.getSystemTime());
			if ("1".equals(response.getFlag())) {
				ActivityInviteDetail.setTotalPages(detail, response.getPageCount());
				// Page 1 clears the old list and then swaps in a new one through setInvites. Later
				// pages append to whichever list that left in place.
				if (ActivityInviteDetail.getPage(detail) == 1) {
					ActivityInviteDetail.getInvites(detail).clear();
					ActivityInviteDetail.setInvites(detail, JSON.parseArray(response.getContent(), EventInvite.class));
				}else{
					ActivityInviteDetail.getInvites(detail).addAll(JSON.
							parseArray(response.getContent(), EventInvite.class));
				}

				// For example, page 2 of 5 moves the counter to 3 and keeps load-more on. Page 5
				// of 5 turns it off and leaves the counter at 5.
				if (ActivityInviteDetail.getPage(detail) >= ActivityInviteDetail.getTotalPages(detail)) {
					ActivityInviteDetail.getListView(detail).setPullLoadEnable(false);
				} else {
					ActivityInviteDetail.incrementPage(detail);
					ActivityInviteDetail.getListView(detail).setPullLoadEnable(true);
				}
				// 将数据传给适配器
				ActivityInviteDetail.getAdapter(detail).setEventList(ActivityInviteDetail.getInvites(detail));
			} else {
				Toast.makeText(detail.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Errors are only logged, and the list stays as it was.
			Log.e("InviteDetailLoadHandler", "Failed to load invitations", e);
		}
		
	}

}
