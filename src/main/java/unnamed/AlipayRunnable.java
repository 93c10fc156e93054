/*
 * Runs an Alipay payment for the given order string through PayTask. It posts the raw result
 * string to the pay screen's handler with what = 1, which is the code PayResultHandler parses as a
 * payment result.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.taltato.app.activity.PayChooserActivity;

/**
 * 构造PayTask 对象并调用pay 接口
 */
public class AlipayRunnable implements Runnable {
	final PayChooserActivity activity;
	final String payInfo;

	public AlipayRunnable(PayChooserActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(payInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		PayChooserActivity.getHandler(activity).sendMessage(msg);
	}
	
}
