/*
 * Text watcher for the bound-mail edit screen's address field, toggling the mail clear button so
 * it appears only while the field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.EditeBoundMailActivity;

/**
 * Shows the mail clear button only while the mail field has text.
 */
public class BoundMailAddressWatcher implements TextWatcher {

	public BoundMailAddressWatcher(EditeBoundMailActivity activity) {
		this.activity = activity;
	}

	final EditeBoundMailActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length 0, for example after the clear button empties the field, hides the button but
		// keeps its space, since INVISIBLE is used instead of GONE.
		activity.findViewById(R.id.btn_clear_mail).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
