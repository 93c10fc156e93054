/*
 * Handles the reply to an order cancel request. A flag of "1" hides the waiting-for-payment layout
 * and turns the refund button into a grey, disabled "已取消" (cancelled) label. Any other flag shows
 * the server's message as a toast.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class OrderCancelHandler extends AsyncHttpResponseHandler {
	final OrderDetailActivity activity;

	public OrderCancelHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody responseBody2 = JSON.parseObject(responseBody,
					ResponseBody.class);
			if ("1".equals(responseBody2.getFlag())) {
				OrderDetailActivity.getWaitPayLayout(activity).setVisibility(View.GONE);
				OrderDetailActivity.getRefundButton(activity).setText("已取消");
				OrderDetailActivity.getRefundButton(activity).setBackgroundResource(R.drawable.bg_cdcdcd_3);
				OrderDetailActivity.getRefundButton(activity).setEnabled(false);
			} else {
				DialogUtils.showToast(activity, responseBody2.getMsg());
			}
		} catch (Exception e) {
			// A reply that cannot be parsed shows a generic toast saying the cancel failed and to
			// try again later.
			DialogUtils.showToast(activity, "取消失败，请稍后重试");

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
						  byte[] responseBody, Throwable error) {

	}

}
