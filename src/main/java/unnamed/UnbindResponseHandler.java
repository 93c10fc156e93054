/*
 * Drives the unbind request. The unbind button is disabled from start to finish. A reply with flag
 * "1" closes the screen, any other flag shows the server message, and a transport failure shows a
 * network toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HaveThirpartyHound;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Handles the reply to unbinding the third-party account; the screen closes on success.
 */
public class UnbindResponseHandler extends AsyncHttpResponseHandler {

	final HaveThirpartyHound activity;

	public UnbindResponseHandler(HaveThirpartyHound activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Keeping the button disabled until onFinish stops a second unbind from being sent while
		// one is in flight.
		HaveThirpartyHound.getUnboundButton(activity).setEnabled(false);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		HaveThirpartyHound.getUnboundButton(activity).setEnabled(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// A body that cannot be parsed ends in the empty catch, so nothing is shown.
			ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(response.getFlag())) {
				activity.finish();
			} else {
				DialogUtils.showToast(activity, response.getMsg());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		DialogUtils.showToast(activity, "请检查您的网络");
	}
}
