/*
 * Hides the clear-account button on the profile completion screen when the watched view loses
 * focus; gaining focus does nothing here.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;

public class ClearButtonFocusListener implements View.OnFocusChangeListener {

	final CompleteInfoActivity activity;
	
	public ClearButtonFocusListener(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){	//失去焦点 隐藏清空按钮
			// INVISIBLE keeps the button's layout space, unlike GONE, so surrounding views do not
			// shift.
			activity.findViewById(R.id.btn_clear_account).setVisibility(View.INVISIBLE);
		}
	}
}
