package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltato.app.activity.InputBoundPhoneActivity;

/**
 * Watches the phone field; the number is read and checked only on submit.
 */
public class PhoneInputTextWatcher implements TextWatcher {

	public PhoneInputTextWatcher(InputBoundPhoneActivity activity) {
		this.activity = activity;
	}

	final InputBoundPhoneActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
