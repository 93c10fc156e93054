package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.LoginActivity;

/**
 * Shows the password clear button only while the password field has text.
 */
public class LoginPasswordTextWatcher implements TextWatcher {

	public LoginPasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.findViewById(R.id.btn_clear_pws).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
