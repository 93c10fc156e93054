package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.LookBackDetailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Result of praising the review; the server's message ("点赞成功" or the take-back text) is
 * toasted.
 */
public class LookBackSupportHandler extends AsyncHttpResponseHandler {

	final LookBackDetailActivity activity;

	public LookBackSupportHandler(LookBackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			DialogUtils.showToast(activity, body.getMsg());
		} catch (Exception e) {
			DialogUtils.showToast(activity, "网络不给力");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, "网络不给力");
	}
}
