/*
 * Closes the verification-code screen when the back button is tapped, which returns to the
 * previous screen in the back stack.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.VerificationCodeActivity;

/**
 * 返回按钮点击事件
 */
public class VerificationCodeBackClickListener implements View.OnClickListener{

	final VerificationCodeActivity activity;
	public VerificationCodeBackClickListener(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
