/*
 * Handles the server reply for one page of the event list. When the flag is "1", it stores the
 * page count, then replaces the list on page 1 or appends to it on later pages. It then turns
 * load-more on or off, hands the list to the adapter and shows the no-data view when the list is
 * empty. Any other flag shows the server's message as a toast. A parse error re-shows the current
 * list and a failure toast. onFinish, which the library calls when the request ends, stops the
 * loading animation and the list's refresh and load-more states.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.EventListActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;

import java.util.List;

import org.apache.http.Header;

public class EventListPageResponseHandler extends AsyncHttpResponseHandler{

	final EventListActivity activity;
	
	public EventListPageResponseHandler (EventListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// 关闭动画
		AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
		EventListActivity.getListView(activity).stopRefresh();
		EventListActivity.getListView(activity).stopLoadMore();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody rb = JSON.parseObject(responseBody, ResponseBody.class);

			if ("1".equals(rb.getFlag())) {
				EventListActivity.setMaxPage(activity, rb.getPageCount());
				// Page 1 clears first, so a pull-to-refresh replaces the list instead of appending
				// a duplicate copy; later pages only append.
				if (EventListActivity.getPage(activity) == 1) {
					EventListActivity.getActivities(activity).clear();
					List<ActivityList> temp = JSON.parseArray(rb.getContent(), ActivityList.class);
					EventListActivity.getActivities(activity).addAll(temp);
				} else {
					List<ActivityList> temp = JSON.parseArray(rb.getContent(), ActivityList.class);
					EventListActivity.getActivities(activity).addAll(temp);
				}
				// For example, page 3 with a page count of 3 turns load-more off, while page 2 of
				// 3 keeps it on.
				if (EventListActivity.getPage(activity) >= EventListActivity.getMaxPage(activity)) {
					// 隐藏"加载更多"按钮
					EventListActivity.getListView(activity).setPullLoadEnable(false);
				} else {
					// 开启"加载更多"按钮
					EventListActivity.getListView(activity).setPullLoadEnable(true);
				}
				EventListActivity.getAdapter(activity).setActivities(EventListActivity.getActivities(activity));
				// An empty list shows the no-data view.
				if (EventListActivity.getActivities(activity).size() > 0) {
					EventListActivity.getNoDataView(activity).setVisibility(View.GONE);
				} else {
					EventListActivity.getNoDataView(activity).setVisibility(View.VISIBLE);
				}
			} else {
				DialogUtils.showToast(activity, rb.getMsg());
			}
		} catch (Exception e) {
			Log.e("EventListPageResponseHandler", "Failed to read event list response", e);
			// The list is shown as it stands after the failed step, so the no-data view matches
			// what the adapter holds.
			EventListActivity.getAdapter(activity).setActivities(EventListActivity.getActivities(activity));
			if (EventListActivity.getActivities(activity).size() > 0) {
				EventListActivity.getNoDataView(activity).setVisibility(View.GONE);
			} else {
				EventListActivity.getNoDataView(activity).setVisibility(View.VISIBLE);
			}
			DialogUtils.showToast(activity, "加载失败");
			
		}
	}

	/**
	 * A failed request changes nothing here; onFinish still stops the animation and list states.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {

	}

}
