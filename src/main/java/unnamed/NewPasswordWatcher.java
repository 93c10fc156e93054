/*
 * Text watcher on the new password field of the reset password screen, which toggles that field's
 * clear button after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.ResetPasswordActivity;

/**
 * Shows the new password clear button only while that field has text.
 */
public class NewPasswordWatcher implements TextWatcher {

	public NewPasswordWatcher(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	final ResetPasswordActivity activity;

	/**
	 * Only the final text matters, so the before and during callbacks are left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's space, so the row does not shift as text
		// appears or is cleared.
		activity.findViewById(R.id.btn_clear_new_pws1).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
