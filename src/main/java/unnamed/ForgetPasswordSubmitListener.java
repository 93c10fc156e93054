/*
 * Checks the reset form before sending. The code must be exactly 6 characters, the trimmed
 * password must be 6 to 16 characters, and the confirmation must equal it after trimming. The
 * first rule broken shows its toast and focuses the matching field. When all pass, the activity
 * performs the reset.
 */
package unnamed;

import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.ForgetPasswordPhoneActivity;

public class ForgetPasswordSubmitListener implements View.OnClickListener {

    final ForgetPasswordPhoneActivity activity;

    public ForgetPasswordSubmitListener(ForgetPasswordPhoneActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Both values are stored on the activity before any check and are not trimmed. Trimming
        // applies only inside the checks, and the code length counts spaces.
        ForgetPasswordPhoneActivity.setDynamicCode(activity, ForgetPasswordPhoneActivity.getCodeInput(activity).getText().toString());
        ForgetPasswordPhoneActivity.setPassword(activity, ForgetPasswordPhoneActivity.getPasswordInput(activity).getText().toString());
        if (ForgetPasswordPhoneActivity.getDynamicCode(activity).length() != 6) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.yanz_cuow));
            ForgetPasswordPhoneActivity.getCodeInput(activity).requestFocus();
        }
        else if (ForgetPasswordPhoneActivity.getPassword(activity).trim().length() <= 5
                || ForgetPasswordPhoneActivity.getPassword(activity).trim().length() >= 17) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.mima_cuow));
            ForgetPasswordPhoneActivity.getPasswordInput(activity).requestFocus();
        }
        else if (!ForgetPasswordPhoneActivity.getPassword(activity).trim()
                .equals(ForgetPasswordPhoneActivity.getConfirmInput(activity).getText().toString().trim())) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.mima_buyiz));
            ForgetPasswordPhoneActivity.getConfirmInput(activity).requestFocus();
        }
        else {
            ForgetPasswordPhoneActivity.performResetPassword(activity);
        }
    }
}
