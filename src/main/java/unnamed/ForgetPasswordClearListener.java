/*
 * Clears the phone number field on the forgot-password screen when clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ForgetPasswordActivity;

public class ForgetPasswordClearListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordClearListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordActivity.getPhoneInput(activity).setText("");
    }
}
