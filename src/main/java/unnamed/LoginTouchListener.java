/*
 * Gives the no-code text view a pressed colour. Press down switches it to color_fc, and release or
 * cancel restores color_99.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.LoginActivity;

public class LoginTouchListener implements View.OnTouchListener {

	public LoginTouchListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LoginActivity.getNoTaltatoCodeView(activity).setTextColor(activity.getResources().getColor(R.color.color_fc));
			break;
		case MotionEvent.ACTION_UP:
		// A cancel restores the colour too, so a drag that leaves the view does not keep it
		// highlighted.
		case MotionEvent.ACTION_CANCEL:
			LoginActivity.getNoTaltatoCodeView(activity).setTextColor(activity.getResources().getColor(R.color.color_99));
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so normal click handling still runs.
		return false;
	}
}
