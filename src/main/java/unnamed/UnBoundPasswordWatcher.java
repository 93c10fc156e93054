/*
 * Toggles the clear button on the unbind-phone screen by whether the watched field is empty; only
 * afterTextChanged does anything.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.UnBoundPhoneActivity;

/**
 * Shows the clear button only while the dynamic password field has text.
 */
public class UnBoundPasswordWatcher implements TextWatcher {

	public UnBoundPasswordWatcher(UnBoundPhoneActivity activity) {
		this.activity = activity;
	}

	final UnBoundPhoneActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE, not GONE, keeps the button's space in the layout; this is the same button id
		// that the login screens' watcher toggles.
		activity.findViewById(R.id.btn_clear_account).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
