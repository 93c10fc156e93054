/*
 * Starts the QQ login flow through the activity when clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.LoginActivity;

public class LoginButtonClickListener implements View.OnClickListener {

	public LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		LoginActivity.callQQLogin(activity);
	}
}
