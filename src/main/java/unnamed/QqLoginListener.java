/*
 * Receives the QQ SDK's login callbacks. A completed login is forwarded to the activity's handler
 * as message 0 with the raw result. Errors and cancels are ignored.
 */
package unnamed;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.taltato.app.activity.LoginActivity;

public class QqLoginListener implements IUiListener {

	public QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	final LoginActivity activity;

	@Override
	public void onError(UiError error) {
	
	}

	@Override
	public void onComplete(Object value) {
		
		Message msg = new Message();
		msg.obj = value;
		msg.what = 0;
		// The result is handled through the activity's handler rather than on the callback's
		// thread.
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onCancel() {
		
	}
}
