/*
 * Reacts to the send-code request for unbinding. The code button is disabled while the request
 * runs and enabled again when it finishes or fails. On success the server's message appears as a
 * toast, and a failure shows a fixed toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.UnBoundPhoneActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * 发送验证码回调
 */
public class UnBoundPhoneSendCodeCallback extends AsyncHttpResponseHandler{

	final UnBoundPhoneActivity activity;
	public UnBoundPhoneSendCodeCallback(UnBoundPhoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		UnBoundPhoneActivity.getCodeButton(activity).setEnabled(false);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		UnBoundPhoneActivity.getCodeButton(activity).setEnabled(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// If the body cannot be parsed, nothing is shown to the user.
		try {
			ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
			DialogUtils.showToast(activity, response.getMsg());
		} catch (Exception e) {

		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		DialogUtils.showToast(activity, "验证码获取失败");
		UnBoundPhoneActivity.getCodeButton(activity).setEnabled(true);
	}

}
