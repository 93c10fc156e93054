/*
 * Leaves the login screen for the guide screen and finishes login, so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.GuideActivity;
import com.taltato.app.activity.LoginActivity;

public class LoginToGuideClickListener implements View.OnClickListener {

	public LoginToGuideClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}
}
