/*
 * Runs after a successful reset. It returns the user name to the calling screen in a "userName"
 * extra with result code 111, then closes the phone step.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.ForgetPasswordPhoneActivity;

class ForgetPasswordResetFinishTask implements Runnable {

    final ForgetPasswordResetHandler resetHandler;

    ForgetPasswordResetFinishTask(ForgetPasswordResetHandler handler) {
        resetHandler = handler;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("userName", ForgetPasswordPhoneActivity.getUser(resetHandler.activity).getUserName());
        resetHandler.activity.setResult(111, intent);
        resetHandler.activity.finish();
    }
}
