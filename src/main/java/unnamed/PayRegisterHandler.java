/*
 * Handles the server's reply to the pay-status update that PayResultHandler posts after an Alipay
 * attempt. The success flag and message come from that payment result, not from this reply. When
 * payment failed, the reply is ignored and the stored message is shown as a toast. When payment
 * succeeded and the server answers flag "1", it opens ApplySucceeActivity with the reply content
 * and the event, toasts the points earned, and finishes the pay screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class PayRegisterHandler extends AsyncHttpResponseHandler {
	final PayResultHandler parent;
	final boolean success;
	final String message;

	PayRegisterHandler(PayResultHandler parent, boolean success, String message) {
		this.parent = parent;
		this.success = success;
		this.message = message;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (success) {
			try {
				ResponseBody responseBody2 = JSON.parseObject(responseBody,
						ResponseBody.class);
				// A null flag throws here and, like a parse error, lands in the catch, which asks
				// the user to check the event's payment status in their activities.
				if (responseBody2.getFlag().equals("1")) {
					Intent intent = new Intent(parent.activity, ApplySucceeActivity.class);
					intent.putExtra("content", responseBody2.getContent());
					intent.putExtra("myActivity", PayChooserActivity.getMyActivity(parent.activity));

                    DialogUtils.showLongToast(parent.activity, "报名成功,获得" + responseBody2.getScore() + "个积分");

					parent.activity.startActivity(intent);
					parent.activity.finish();
				} else {
					Toast.makeText(parent.activity.getApplicationContext(), responseBody2.getMsg(),
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				DialogUtils.showLongToast(parent.activity, "支付状态异常,请到我的活动中确认该活动状态是否已成功支付!");
			}
		} else {
			Toast.makeText(parent.activity.getApplicationContext(), message,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// An HTTP failure shows a plain "fail" toast whatever the payment result was.
		Toast.makeText(parent.activity.getApplicationContext(),
				"fail", Toast.LENGTH_LONG).show();
	}

}
