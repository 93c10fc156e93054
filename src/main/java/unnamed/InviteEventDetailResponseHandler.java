/*
 * Loads the event detail for the invite screen. It first syncs the app clock from the reply's
 * system time. On flag "1" it parses the content as an ActivityList and stores it on the activity,
 * otherwise it toasts the server message. Parse failures are logged and shown as a generic
 * load-failure toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

import android.util.Log;

public class InviteEventDetailResponseHandler extends AsyncHttpResponseHandler {

	public InviteEventDetailResponseHandler(InviteActivity activity) {
		this.activity = activity;
	}

	final InviteActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// The clock is synced before the flag check, so it is updated even when the flag is
			// not "1".
			DateTimeHelper.setSystemTime(activity.getApplication(), body.getSystemTime());
			if ("1".equals(body.getFlag())) {
				ActivityList eventDetail = JSON.parseObject(body.getContent(), ActivityList.class);
				InviteActivity.setEventDetail(activity, eventDetail);
			} else {
				DialogUtils.showToast(activity, body.getMsg());
			}
		} catch (Exception e) {
			// The exception is logged with its stack trace before the toast.
			Log.e("InviteEventDetailResponseHandler", "Failed to read event response", e);
			DialogUtils.showToast(activity, "活动加载失败");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}

	@Override
	public void onFinish() {
		
	}
}
