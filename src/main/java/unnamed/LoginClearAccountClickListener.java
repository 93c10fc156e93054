/*
 * Empties the password field when its clear control is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.LoginActivity;

public class LoginClearAccountClickListener implements View.OnClickListener {

	public LoginClearAccountClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		LoginActivity.getPwdEdit(activity).setText("");
	}
}
