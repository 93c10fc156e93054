/*
 * Handles one page of the home recommend list. On flag "1" it stores the total page count and
 * caches the raw content per user. It then replaces the activity list on page 1 or appends to it
 * on later pages, passing the list to the adapter each time. Pull-to-load is turned off once the
 * current page reaches the total. onFinish stops both list indicators, and network failure shows a
 * toast.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.HomeFragment;

import org.apache.http.Header;

// recommend list response handler
public class HomeRecommendHandler extends AsyncHttpResponseHandler {
	// outer class
	private final HomeFragment fragment;
	
	public HomeRecommendHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFinish() {
		// super.onFinish is not called; both indicators are stopped after every outcome.
		HomeFragment.getEventList(fragment).stopRefresh();
		HomeFragment.getEventList(fragment).stopLoadMore();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// JSON format syntax parser
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				HomeFragment.setTotalPages(fragment, body.getPageCount());
				// Page 1 replaces the list, so a refresh drops earlier pages, while later pages
				// are appended. Either branch caches only this page's content, overwriting what
				// was stored before.
				if (HomeFragment.getCurrentPage(fragment) == 1) {
					// cache recommend list
					PrefUtils.setPrefString(fragment.getActivity(), 
							"recommendList" + HomeFragment.getUser(fragment).getUserId(), 
							body.getContent());
					HomeFragment.setActivityList(fragment, JSON.parseArray(body.getContent(), ActivityList.class));
					// show recommend list
					HomeFragment.getEventListAdapter(fragment).setActivities(HomeFragment.getActivityList(fragment));
				} else {
					// cache recommend list
					PrefUtils.setPrefString(fragment.getActivity(), 
							"recommendList" + HomeFragment.getUser(fragment).getUserId(), 
							body.getContent());
					// append in recommend list
					HomeFragment.getActivityList(fragment).addAll(JSON.parseArray(body.getContent(), ActivityList.class));
					// show recommend list
					HomeFragment.getEventListAdapter(fragment).setActivities(HomeFragment.getActivityList(fragment));
				}
				// we have finished retrieving results
				if (HomeFragment.getCurrentPage(fragment) >= HomeFragment.getTotalPages(fragment)) {
					// The page is not advanced here. For example, page 2 of 2 turns loading off,
					// while page 1 of 2 keeps it on.
					HomeFragment.getEventList(fragment).setPullLoadEnable(false);
				} else {
					HomeFragment.getEventList(fragment).setPullLoadEnable(true);
				}
			}
		} catch (Exception e) {
			// Errors are logged; anything already updated before the failing step stays updated.
			Log.e("HomeRecommendHandler", "failed to handle recommend list response", e);
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// request for network failure
		DialogUtils.showToast(fragment.getActivity(), "网络不给力");
	}
}
