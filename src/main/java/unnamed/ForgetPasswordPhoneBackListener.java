/*
 * Closes the phone step of the password reset when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ForgetPasswordPhoneActivity;

public class ForgetPasswordPhoneBackListener implements View.OnClickListener {

    final ForgetPasswordPhoneActivity activity;

    public ForgetPasswordPhoneBackListener(ForgetPasswordPhoneActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
