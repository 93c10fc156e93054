package unnamed;

import android.os.Message;

import com.taltato.app.activity.CompleteInfoActivity;

/**
 * While nextStepStatus is 0 to 2, the text cycles through one, two and three dots every 500 ms.
 * Status 2 resets to 0. Any other value sends the plain submit text.
 */
public class ProgressTextRunnable implements Runnable {

	final CompleteInfoActivity activity;
	
	public ProgressTextRunnable(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (true) {
			Message msg = CompleteInfoActivity.getHandler(activity).obtainMessage();
			switch (activity.nextStepStatus) {
			case 0:
				msg.obj = "提交中.";
				activity.nextStepStatus++;
				break;
			case 1:
				msg.obj = "提交中..";
				activity.nextStepStatus++;
				break;
			case 2:
				activity.nextStepStatus = 0;
				msg.obj = "提交中...";
				break;
			default:
				msg.obj = "提交";
				break;
			}
			try {
				Thread.sleep(500);
				CompleteInfoActivity.getHandler(activity).sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
