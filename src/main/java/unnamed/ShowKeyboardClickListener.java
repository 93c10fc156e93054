/*
 * On click, makes the nickname field focusable, focuses it and asks the input method manager to
 * show the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taltato.app.activity.CompleteInfoActivity;

public class ShowKeyboardClickListener implements View.OnClickListener {

	final CompleteInfoActivity activity;
	
	public ShowKeyboardClickListener(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both focusable flags are set before requestFocus, because requestFocus has no effect on
		// a view that cannot take focus.
		CompleteInfoActivity.getNicknameEdit(activity).setFocusable(true);
		CompleteInfoActivity.getNicknameEdit(activity).setFocusableInTouchMode(true);
		CompleteInfoActivity.getNicknameEdit(activity).requestFocus();
		InputMethodManager inputManager = (InputMethodManager) CompleteInfoActivity.getNicknameEdit(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		// Flag 0 asks for the keyboard with no extra show options.
		inputManager.showSoftInput(CompleteInfoActivity.getNicknameEdit(activity), 0);
	} 
	
}
