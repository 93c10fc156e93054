package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Result of a phone reservation. The dialer is opened by the screen itself; on flag "1" the
 * detail is reloaded so the new enrolment shows, otherwise the server message is toasted.
 */
public class PhoneEnrollResponseHandler extends AsyncHttpResponseHandler {
	final EventDateilNewActivity activity;

	public PhoneEnrollResponseHandler(EventDateilNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				EventDateilNewActivity.reloadDetail(activity);
			} else {
				DialogUtils.showToast(activity, body.getMsg());
			}
		} catch (Exception e) {
			DialogUtils.showToast(activity, "网络不给力");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showToast(activity, "网络不给力");
	}
}
