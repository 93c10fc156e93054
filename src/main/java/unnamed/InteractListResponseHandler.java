/*
 * Handles one page of the interaction list. A flag of "1" caches the raw content, then parses it
 * into the shared list, advances the page counter and toggles load-more and the no-data view. Any
 * other flag shows the server message. onFinish always stops the loading animation and the list's
 * refresh and load-more indicators.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.InteractListActivity;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class InteractListResponseHandler extends AsyncHttpResponseHandler {

	public InteractListResponseHandler(InteractListActivity activity) {
		this.activity = activity;
	}

	final InteractListActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				// Caches the unparsed content string before it is parsed.
				UserPrefs.save(activity, "myInteract", UserPrefs.getUserInfo(activity).getUserId() + InteractListActivity.getPage(activity) + "",
						body.getContent());
				InteractListActivity.setTotalPages(activity, body.getPageCount());
				// Page 1 is a refresh, so the old items are dropped. Later pages append to them.
				if (InteractListActivity.getPage(activity) == 1) {
					InteractListActivity.getAllInteracts(activity).clear();
					InteractListActivity.getAllInteracts(activity).addAll(JSON.parseArray(body.getContent(), ActivityDetail.class));
				} else {
					InteractListActivity.getAllInteracts(activity).addAll(JSON.parseArray(body.getContent(), ActivityDetail.class));
				}
				// The page counter only moves forward while pages remain, so it then holds the
				// next page to request. With 3 total pages, a response on page 1 sets page 2 and
				// enables load-more. A response on page 3 leaves page 3 and disables it.
				if (InteractListActivity.getPage(activity) >= InteractListActivity.getTotalPages(activity)) {
					InteractListActivity.getListView(activity).setPullLoadEnable(false);
				} else {
					InteractListActivity.nextPage(activity);
					InteractListActivity.getListView(activity).setPullLoadEnable(true);
				}
				// The adapter only receives the list when it has items. An empty list shows the
				// no-data view instead.
				if (InteractListActivity.getAllInteracts(activity).size() > 0) {
					InteractListActivity.getAdapter(activity).setInteractList(InteractListActivity.getAllInteracts(activity));
					InteractListActivity.getNoDataView(activity).setVisibility(View.GONE);
				} else {
					InteractListActivity.getNoDataView(activity).setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < InteractListActivity.getAllInteracts(activity).size(); i++) {
					LogUtils.i("yyy---->>>" + InteractListActivity.getAllInteracts(activity).get(i).getNickName() + "《---》"
							+ InteractListActivity.getAllInteracts(activity).get(i).getCouponStatus());
				}
			} else {
				Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// When parsing fails, the raw response text is shown as the toast.
			Toast.makeText(activity, new String(responseBody), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}

	/**
	 * AsyncHttpResponseHandler calls this after both success and failure, so the indicators stop
	 * either way.
	 */
	@Override
	public void onFinish() {
		AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
		InteractListActivity.getListView(activity).stopLoadMore();
		InteractListActivity.getListView(activity).stopRefresh();
	}
}
