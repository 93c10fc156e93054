package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.LookBackDetailActivity;
import com.taltato.app.entity.ActReviewDetail;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Loads the review's details and comments and fills both lists.
 */
public class LookBackDetailLoadHandler extends AsyncHttpResponseHandler {

	final LookBackDetailActivity activity;

	public LookBackDetailLoadHandler(LookBackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				LookBackDetailActivity.setReviewDetail(activity, JSON.parseObject(body.getContent(), ActReviewDetail.class));
				LookBackDetailActivity.runBindDetailData(activity);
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
