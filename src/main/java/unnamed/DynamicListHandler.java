/*
 * Handles one page of the dynamic feed. On success it updates the new-comment notice from the
 * about-me count and then clears or extends the activity's status list depending on the page. It
 * toggles load-more by comparing the current and total pages and binds the list to a lazily
 * created adapter. onFinish runs after either outcome and hides the loading view and both pull
 * indicators. The activity's current page must be set before the request, since this handler only
 * reads it.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ContactsDynamicActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;

import org.apache.http.Header;

public class DynamicListHandler extends AsyncHttpResponseHandler {
	final ContactsDynamicActivity activity;

	public DynamicListHandler(ContactsDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, "网络出现问题");

	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.findViewById(R.id.in_pagetload).setVisibility(View.GONE);
		ContactsDynamicActivity.getListView(activity).stopRefresh();
		ContactsDynamicActivity.getListView(activity).stopLoadMore();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				// A non-null about-me count stores the count and the newest message and shows the
				// notice and header. Null hides the notice but leaves the stored count unchanged.
				if(body.getCountAboutme()!=null){
					ContactsDynamicActivity.setDynamicNum(activity, body.getCountAboutme());
					
					ContactsDynamicActivity.setDiscuss(activity, body.getNewMsg());
					LogUtils.i("dbg_userId:"+ContactsDynamicActivity.getDiscuss(activity).getUserId()+"ro:"+ContactsDynamicActivity.getDiscuss(activity).getRecordId());
										ContactsDynamicActivity.getNewCommentsLayout(activity).setVisibility(View.VISIBLE);
					ContactsDynamicActivity.showHeader(activity);
				}else{
					ContactsDynamicActivity.getNewCommentsLayout(activity).setVisibility(View.GONE);

				}
				// Page 1 clears the list so that a refresh replaces the items; later pages append
				// to it.
				if (ContactsDynamicActivity.getCurrentPage(activity) == 1)
					ContactsDynamicActivity.getStatusList(activity).clear();
				ContactsDynamicActivity.setTotalPages(activity,body.getPageCount());
				// Example: page 3 of 3 disables pull-to-load, and page 2 of 3 enables it.
				if (ContactsDynamicActivity.getCurrentPage(activity) >= ContactsDynamicActivity.getTotalPages(activity))
					ContactsDynamicActivity.getListView(activity).setPullLoadEnable(false);
				else
					ContactsDynamicActivity.getListView(activity).setPullLoadEnable(true);
				ContactsDynamicActivity.getStatusList(activity).addAll(
						JSON.parseArray(body.getContent(), Status.class));
				// The first reply creates the adapter over the shared list; later replies hand
				// that same list to setData.
				if (ContactsDynamicActivity.getAdapter(activity) == null) {
					ContactsDynamicActivity.setAdapter(activity, new CourtyardNewsAdapter(activity,ContactsDynamicActivity.getStatusList(activity)));
					ContactsDynamicActivity.getListView(activity).setAdapter(ContactsDynamicActivity.getAdapter(activity));
				} else {
					ContactsDynamicActivity.getAdapter(activity).setData(
							ContactsDynamicActivity.getStatusList(activity));
				}
			} else {
				DialogUtils.showLongToast(activity, body.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.showToast(activity, "网络出现问题");
		}
	}
}
