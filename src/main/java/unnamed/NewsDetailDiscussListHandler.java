/*
 * Refreshes the detail screen's discussion list from a server reply. A "1" flag replaces the
 * list's contents with the parsed comments, shows the separator only when at least one comment
 * exists, and notifies the adapter. Any other flag shows the server message as a short toast.
 * Failures and parse errors leave the screen unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class NewsDetailDiscussListHandler extends AsyncHttpResponseHandler {
	final CourtyadrNewsDetailActivity activity;

	public NewsDetailDiscussListHandler(CourtyadrNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				// The list is cleared and refilled in place, and afterwards only
				// notifyDataSetChanged is called.
				CourtyadrNewsDetailActivity.getDiscussList(activity).clear();
				CourtyadrNewsDetailActivity.getDiscussList(activity).addAll(
						JSON.parseArray(body.getContent(), DaliyDiscuss.class));
				if (CourtyadrNewsDetailActivity.getDiscussList(activity).size() > 0) {
					CourtyadrNewsDetailActivity.getSeparatorView(activity)
							.setVisibility(View.VISIBLE);
				} else {
					CourtyadrNewsDetailActivity.getSeparatorView(activity)
							.setVisibility(View.GONE);
				}
				CourtyadrNewsDetailActivity.getAdapter(activity).notifyDataSetChanged();
			} else
				Toast.makeText(activity.getApplicationContext(), body.getMsg(),
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

}
