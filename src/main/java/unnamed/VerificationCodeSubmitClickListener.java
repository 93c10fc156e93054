/*
 * Checks the registration form in a fixed order and calls requestRegister only when every check
 * passes. The first check that fails shows its toast and moves focus to the field it concerns.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.VerificationCodeActivity;

/**
 * 首次注册-下一步点击事件
 * */
public class VerificationCodeSubmitClickListener implements  View.OnClickListener{
	
	final VerificationCodeActivity activity;
	public VerificationCodeSubmitClickListener(VerificationCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		VerificationCodeActivity.setSmsCode(activity, VerificationCodeActivity.getCodeEdit(activity).getText().toString());
		VerificationCodeActivity.setPassword(activity, VerificationCodeActivity.getPasswordEdit(activity).getText().toString());
		
		// The code must be exactly six characters long, and it is not trimmed.
		if(VerificationCodeActivity.getSmsCode(activity).length() != 6){
			DialogUtils.showToast(activity, activity.getResources().getString(R.string.yanz_cuow));
			VerificationCodeActivity.getCodeEdit(activity).requestFocus();
		}else if(VerificationCodeActivity.getPassword(activity).trim().length() <= 5 || VerificationCodeActivity.getPassword(activity).trim().length() >= 17){
			DialogUtils.showToast(activity, activity.getString(R.string.mima_changd));
			VerificationCodeActivity.getPasswordEdit(activity).requestFocus();
		}else if(!VerificationCodeActivity.getPassword(activity).trim().equals(VerificationCodeActivity.getConfirmPasswordEdit(activity).getText().toString().trim())){
			DialogUtils.showToast(activity, activity.getResources().getString(R.string.mima_buyiz));
			VerificationCodeActivity.getConfirmPasswordEdit(activity).requestFocus();
		}else{
			VerificationCodeActivity.requestRegister(activity);
		}
	}
}
