/*
 * Handles the daily event response. It first sets the app's clock from the server time. On flag
 * "1" it caches the raw content under a per-user key and parses one event. It hides the recommend
 * layout when that event has no id; otherwise it makes the event the sole entry of the daily event
 * list. Exceptions and network failures fall back to showing the cached list.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.HomeFragment;

import org.apache.http.Header;

// handler for everyday event request
public class HomeEveryDayEventHandler extends AsyncHttpResponseHandler {
	// outer class
	private final HomeFragment fragment;
	
	public HomeEveryDayEventHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// This runs before the flag check, so the server time is taken even from a rejected
			// response.
			DateTimeHelper.setSystemTime(fragment.getActivity().getApplication(), body.getSystemTime());
			// The cache key ends with the user id, keeping each user's daily event list apart. The
			// content is stored before parsing.
			if ("1".equals(body.getFlag())) {
				// cache everyday event list
				PrefUtils.setPrefString(fragment.getActivity(),
						"everyDayEventList" + HomeFragment.getUser(fragment).getUserId(),
						body.getContent());
				// parse json syntax
				ActivityList activity = JSON.parseObject(body.getContent(),
						ActivityList.class);
				// A null or empty event id leaves nothing to show, so the layout is hidden.
				if (activity.getEventId() == null || "".equals(activity.getEventId())) {
					HomeFragment.getRecommendLayout(fragment).setVisibility(RadioGroup.GONE);
				} else {
					// The list is cleared and refilled with only the parsed event before it is
					// handed to the recommend adapter.
					HomeFragment.getEveryDayEvents(fragment).clear();
					HomeFragment.getEveryDayEvents(fragment).add(activity);
					HomeFragment.getRecommendAdapter(fragment).setActivities(HomeFragment.getEveryDayEvents(fragment));
					// see if everyday events is empty
					if (HomeFragment.getEveryDayEvents(fragment).size() > 0) {
						HomeFragment.getRecommendLayout(fragment).setVisibility(LinearLayout.VISIBLE);
					} else {
						HomeFragment.getRecommendLayout(fragment).setVisibility(LinearLayout.GONE);
					}
				}
			} else {
				HomeFragment.getRecommendLayout(fragment).setVisibility(RadioGroup.GONE);
			}
		} catch (Exception e) {
			// show cached everyday event list
			HomeFragment.runShowEveryDayEvents(fragment);
		}
	}

	/**
	 * Network failure shows the previously cached daily event list instead of leaving the layout
	 * as it was.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// show cached everyday event list
		HomeFragment.runShowEveryDayEvents(fragment);
	}
}
