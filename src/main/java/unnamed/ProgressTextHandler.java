/*
 * Receiving side of the submit-button animation: each message's obj, as posted by
 * ProgressTextRunnable, becomes the next-step button text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.CompleteInfoActivity;

public class ProgressTextHandler extends Handler {
	final CompleteInfoActivity activity;

	public ProgressTextHandler(CompleteInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be non-null, since its toString() becomes the label.
		CompleteInfoActivity.getNextStepButton(activity).setText(msg.obj.toString());
	}
}
