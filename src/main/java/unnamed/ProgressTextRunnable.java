package unnamed;

import android.os.Message;

import com.taltato.app.activity.CompleteInfoActivity;

/**
 * While nextStepStatus is 0 to 2, the text cycles through one, two and three dots every 500 ms.
 * After three dots the cycle starts again at one. Any other value, or a closing screen, sends the plain
 * submit text and ends the loop.
 */
public class ProgressTextRunnable implements Runnable {

	final CompleteInfoActivity activity;
	
	public ProgressTextRunnable(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int dots = activity.nextStepStatus;
		while (true) {
			Message msg = CompleteInfoActivity.getHandler(activity).obtainMessage();
			int status = activity.nextStepStatus;
			boolean finished = status < 0 || status > 2 || activity.isFinishing();
			switch (finished ? -1 : dots) {
			case 0:
				msg.obj = "提交中.";
				dots++;
				break;
			case 1:
				msg.obj = "提交中..";
				dots++;
				break;
			case 2:
				dots = 0;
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
				Thread.currentThread().interrupt();
				return;
			}
			if (finished) {
				return;
			}
		}
	}
}
