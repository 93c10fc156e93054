/*
 * Runnable that starts the welcome activity's automatic login on whichever thread runs it.
 */
package unnamed;

import com.taltato.app.activity.WelcomeActivity;

/**
 * 启动自动登录
 */
public class WelcomeStartTask implements Runnable{

	final WelcomeActivity activity;
	public WelcomeStartTask(WelcomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		WelcomeActivity.runAutoLogin(activity);
	}
}
