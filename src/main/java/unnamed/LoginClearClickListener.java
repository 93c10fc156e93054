/*
 * Empties the user-name field when its clear control is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.LoginActivity;

public class LoginClearClickListener implements View.OnClickListener {

	public LoginClearClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		LoginActivity.getUserNameEdit(activity).setText("");
	}
}
