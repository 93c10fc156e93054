/*
 * Receives the results that the Alipay runnables post, on the handler's own thread. what = 1
 * carries the payment result string: it logs Umeng events, toasts the outcome by result status,
 * then reports the outcome to "client/updatePayStatus" as an encrypted JSON body and hands the
 * reply to PayRegisterHandler. what = 2 carries the account-check boolean, which is only shown as
 * a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.activity.PayChooserActivity;

import java.util.HashMap;
import java.util.Map;

public class PayResultHandler extends Handler {
	final PayChooserActivity activity;

	public PayResultHandler(PayChooserActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 统计
			Map<String, String> mapValue = new HashMap<String, String>();
			mapValue.put("活动名称",
					PayChooserActivity.getMyActivity(activity).getEventName());
			MobclickAgent.onEventValue(activity, "click_pay", mapValue, 1);

			AlipayResult lpayResult = new AlipayResult((String) msg.obj);
			String resultInfo = lpayResult.getResult();

			String resultStatus = lpayResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// The same map is reused: it served the click_pay event and is cleared and
				// refilled here for pay_succuss.
				mapValue.clear();
				mapValue.put("活动名称", PayChooserActivity.getMyActivity(activity).getEventName());
				MobclickAgent.onEventValue(activity, "pay_succuss", mapValue, 1);
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// Status "8000" shows a pending-confirmation toast but still counts as not
				// successful below, so it is reported with status "2".
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

			}
			// Only "9000" counts as success. The message is looked up in PayStatusMessages by the
			// same status string.
			boolean success = TextUtils.equals(resultStatus, "9000"); // 标记是否支付成功
			String message = PayStatusMessages.messages.get(resultStatus);
			RequestParams params = new RequestParams();
			
			String requestPayStatusBody = "";
			if (success) {
				// Success sends status "0" with the enroll id. Any other outcome sends status "2"
				// plus the message as remark, for example
				// {"status":"2","enrollId":12,"remark":"..."}.
				requestPayStatusBody = "{\"status\":\"" + "0" + "\",\"enrollId\":" + PayChooserActivity.getEnroll(activity).getEnrollId() + "}";
			} else {
				requestPayStatusBody = "{\"status\":\"" + "2" + "\",\"enrollId\":" + PayChooserActivity.getEnroll(activity).getEnrollId()
						+ ",\"remark\":\"" + message + "\"}";
			}

			// The body is encrypted with the user's name and sent as the "json" request parameter.
			params.add("json",CryptoUtil.encrypt(activity, UserPrefs.getUserInfo(activity).getUserName(), requestPayStatusBody));
			// PayRegisterHandler gets this handler, for its activity field, plus the success flag
			// and message, so it can act on the payment outcome as well as the server reply.
			ApiClient.post(activity.getApplicationContext(), "client/updatePayStatus", params, new PayRegisterHandler(this, success, message));
			
			break;
		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}

}
