/*
 * Handles the reply to sending invites. On flag "1" it confirms with a toast and closes the invite
 * screen. Any other flag shows the server message. A parse failure shows the trimmed raw reply,
 * and a transport failure shows a retry message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.InviteActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class SendInviteResponseHandler extends AsyncHttpResponseHandler {

	public SendInviteResponseHandler(InviteActivity activity) {
		this.activity = activity;
	}

	final InviteActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if (body.getFlag().equals("1")) {
				DialogUtils.showLongToast(activity.getApplicationContext(), "您的邀请已成功发出");
				// The screen only closes on success, so the user can retry after an error.
				activity.finish();
			} else {
				DialogUtils.showLongToast(activity.getApplicationContext(), body.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The raw reply text becomes the message when it is not valid JSON.
			DialogUtils.showLongToast(activity.getApplicationContext(), new String(responseBody).trim());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtils.showLongToast(activity.getApplicationContext(), "邀请发送失败，请稍后重试");
	}
}
