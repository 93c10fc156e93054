/*
 * Asks the Alipay SDK's PayTask whether an account exists. It hands the boolean to the pay
 * screen's handler as a message with what = 2, which is the code PayResultHandler shows as a
 * toast.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.taltato.app.activity.PayChooserActivity;

public class AlipayAccountCheckRunnable implements Runnable {
	final PayChooserActivity activity;

	public AlipayAccountCheckRunnable(PayChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(activity);
		boolean isExist = payTask.checkAccountIfExist();
			
		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		PayChooserActivity.getHandler(activity).sendMessage(msg);
	}

}
