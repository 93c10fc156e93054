/*
 * Loads the order detail. The raw reply is first cached in UserPrefs under "myOrderDetailCache",
 * keyed from the user id and enroll id. It is then decoded with CryptoUtil using the user name and
 * parsed as a ResponseBody. On flag "1" its content becomes the activity's Enroll, and
 * refreshEnrollDetail redraws the screen.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

import android.util.Log;

public class OrderDetailHandler extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;

	public OrderDetailHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Caching runs before decoding, so the stored text is the undecoded reply, and it is kept
		// even when decoding or parsing fails later.
		UserPrefs.save(activity, "myOrderDetailCache", (UserPrefs.getUserInfo(activity).getUserId() + OrderDetailActivity.getMyActivity(activity).getEnrollId())+"", 
				new String(responseBody));

		try {
			ResponseBody responseBody2 = JSON.parseObject(CryptoUtil.decode(activity, UserPrefs.getUserInfo(activity).getUserName(),
					new String(responseBody)),
					ResponseBody.class);
			if ("1".equals(responseBody2.getFlag())) {
				OrderDetailActivity.setEnroll(activity, JSON.parseObject(responseBody2.getContent(), Enroll.class));
				OrderDetailActivity.refreshEnrollDetail(activity);
			}
		} catch (Exception e) {
			// Decode or parse failures are only logged, and the screen keeps the enrollment it
			// already had.
			Log.e("OrderDetailHandler", "Failed to read order detail reply", e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
						  byte[] responseBody, Throwable error) {
	
	}

}
