/*
 * Text watcher on the nickname field of the complete-info screen, which toggles the clear button
 * after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;

/**
 * Shows the clear button only while the nickname field has text.
 */
public class NicknameTextWatcher implements TextWatcher {

	public NicknameTextWatcher(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	final CompleteInfoActivity activity;

	/**
	 * Only the text after the edit is needed, so the before and during callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's space, so the layout stays still as the
		// field fills or empties.
		activity.findViewById(R.id.btn_clear_account).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
