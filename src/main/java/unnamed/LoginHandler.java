/*
 * Dispatches login-related messages on the handler's thread. A what of 0 carries a QQ login
 * result, 1 dismisses the loading dialog, and 2 carries a parsed Weibo user profile. Other values
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.LoginActivity;
import com.taltato.app.entity.WeiboUserInfo;

public class LoginHandler extends Handler {

	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			LoginActivity.handleQQMessage(activity, msg);
		} else if (msg.what == 1) {
			LoginActivity.getLoadingDialog(activity).dismiss();
		} else if (msg.what == 2) {
			// Set by WeiboUserInfoRequestListener, so obj is always a WeiboUserInfo for this code.
			WeiboUserInfo info = (WeiboUserInfo) msg.obj;
			LoginActivity.handleWeiboInfo(activity, info);
		}
	}
}
