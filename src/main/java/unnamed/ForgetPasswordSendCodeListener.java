/*
 * Starts a resend of the verification code. It greys the countdown button, moves focus to the code
 * field, sets a 60-second countdown and schedules a timer that ticks every second. It then posts
 * the stored phone number to client/forgetPassword.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.activity.ForgetPasswordPhoneActivity;

import java.util.Timer;

public class ForgetPasswordSendCodeListener implements View.OnClickListener {

    final ForgetPasswordPhoneActivity activity;

    public ForgetPasswordSendCodeListener(ForgetPasswordPhoneActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View arg0) {
        // The button is not disabled here. It becomes disabled when the handler processes the
        // first tick.
        ForgetPasswordPhoneActivity.getCountdownView(activity)
                .setBackgroundColor(activity.getResources().getColor(R.color.color_cc));
        ForgetPasswordPhoneActivity.getCodeInput(activity).requestFocus();
        // The label starts at 59 while the counter is set to 60, and the first tick arrives 1000
        // ms later.
        ForgetPasswordPhoneActivity.getCountdownView(activity).setText("重发(59秒)");
        ForgetPasswordPhoneActivity.setCountdown(activity, 60);
        // Any earlier timer is cancelled first, so repeated clicks leave only one timer posting
        // ticks.
        Timer previousTimer = ForgetPasswordPhoneActivity.getCountdownTimer(activity);
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        // Timer(true) runs its thread as a daemon, so it does not keep the process alive.
        ForgetPasswordPhoneActivity.setCountdownTimer(activity, new Timer(true));
        ForgetPasswordPhoneActivity.setCountdownTask(activity,
                new ForgetPasswordCountdownTimerTask(this));
        ForgetPasswordPhoneActivity.getCountdownTimer(activity).schedule(
                ForgetPasswordPhoneActivity.getCountdownTask(activity), 1000, 1000);

        RequestParams params = new RequestParams();
        params.add("json", "{\"userName\":" + ForgetPasswordPhoneActivity.getPhone(activity) + "}");
        ApiClient.post(activity.getApplicationContext(), "client/forgetPassword", params, new ForgetPasswordSendCodeHandler(this));
    }
}
