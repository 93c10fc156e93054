/*
 * Text watcher on the old password field of the reset password screen, which toggles that field's
 * clear button after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.ResetPasswordActivity;

/**
 * Shows the old password clear button only while that field has text.
 */
public class OldPasswordWatcher implements TextWatcher {

	public OldPasswordWatcher(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	final ResetPasswordActivity activity;

	/**
	 * Only the final text is checked, so the before and during callbacks are left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's space, so nothing around it moves as text
		// appears or is cleared.
		activity.findViewById(R.id.btn_clear_old_pws).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
