/*
 * Closes the forgot-password screen when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ForgetPasswordActivity;

public class ForgetPasswordBackListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordBackListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
