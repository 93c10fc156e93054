package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.LookBackDetailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Result of sending a comment: on success the input is cleared and the detail reloaded, so the
 * new comment shows in the list.
 */
public class LookBackDiscussHandler extends AsyncHttpResponseHandler {

	final LookBackDetailActivity activity;

	public LookBackDiscussHandler(LookBackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				LookBackDetailActivity.getCommentEdit(activity).setText("");
				LookBackDetailActivity.runRequestDetail(activity);
			} else {
				DialogUtils.showToast(activity, body.getMsg());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, "网络不给力");
	}
}
