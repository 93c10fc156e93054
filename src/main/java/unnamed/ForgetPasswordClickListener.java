package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ForgetPasswordActivity;
import com.taltato.app.activity.LoginActivity;

/**
 * Opens password recovery.
 */
public class ForgetPasswordClickListener implements View.OnClickListener {

	public ForgetPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		// Request code 10: the recovered account name comes back with result code 1.
		activity.startActivityForResult(new Intent(activity, ForgetPasswordActivity.class), 10);
	}
}
