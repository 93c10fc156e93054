package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.LoginActivity;

/**
 * Tints the forgot-password link while it is pressed.
 */
public class LoginPasswordTouchListener implements View.OnTouchListener {

	public LoginPasswordTouchListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LoginActivity.getForgetPasswordView(activity).setTextColor(activity.getResources().getColor(R.color.color_fc));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			LoginActivity.getForgetPasswordView(activity).setTextColor(activity.getResources().getColor(R.color.color_99));
			break;
		default:
			break;
		}
		return false;
	}
}
