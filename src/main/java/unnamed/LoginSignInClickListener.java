/*
 * Opens the sign-in screen from login, with a flag saying it was reached from the login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SignInActivity;

public class LoginSignInClickListener implements View.OnClickListener {

	public LoginSignInClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SignInActivity.class);
		intent.putExtra("isLogin", true);
		// Request code 10 lets the login activity identify this result when sign-in returns.
		activity.startActivityForResult(intent, 10);
	}
}
