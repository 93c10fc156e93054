/*
 * Starts Weibo single sign-on. Each click builds a new SsoHandler from the activity's auth info,
 * stores it on the activity, and authorizes with a new WeiboLoginListener.
 */
package unnamed;

import android.view.View;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.taltato.app.activity.LoginActivity;

public class WeiboLoginClickListener implements View.OnClickListener {

	public WeiboLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		LoginActivity.setSsoHandler(activity, new SsoHandler(activity, LoginActivity.getAuthInfo(activity)));
		LoginActivity.getSsoHandler(activity).authorize(activity.new WeiboLoginListener());
	}
}
