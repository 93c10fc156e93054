/*
 * Starts the account login through the activity when its control is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.LoginActivity;

public class LoginActionClickListener implements View.OnClickListener {

	public LoginActionClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		LoginActivity.callLogin(activity);
	}
}
