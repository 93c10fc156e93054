/*
 * Toggles the account clear button on the sign-in or login screen by whether the watched field is
 * empty.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.SignInActivity;

/**
 * Shows the account clear button only while the account field has text.
 */
public class UserNameWatcher implements TextWatcher {

	public UserNameWatcher(SignInActivity activity) {
		this.activity = activity;
	}

	public UserNameWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Typed as plain Activity so that both constructors can fill it; only findViewById is needed.
	 */
	final Activity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Either screen's layout must contain btn_clear_account, or findViewById returns null and
		// this line throws.
		activity.findViewById(R.id.btn_clear_account).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
