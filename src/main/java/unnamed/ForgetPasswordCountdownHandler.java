/*
 * Updates the resend-code button on the phone step of the password reset from countdown values
 * posted by the timer task. A value of 1 or less ends the countdown: the button gets its resend
 * label and active colour and is enabled again. At the same time the activity's timer is
 * cancelled, purged and cleared. Any other value keeps the button greyed and disabled with a
 * seconds label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.R;
import com.taltato.app.activity.ForgetPasswordPhoneActivity;

import java.util.Timer;

public class ForgetPasswordCountdownHandler extends Handler {

    final ForgetPasswordPhoneActivity activity;

    public ForgetPasswordCountdownHandler(ForgetPasswordPhoneActivity act) {
        activity = act;
    }

    // msg.what carries the countdown value sent by the timer task
    @Override
    public void handleMessage(Message msg) {
        if(msg.what < 2 && ForgetPasswordPhoneActivity.getCountdownView(activity) != null){
            ForgetPasswordPhoneActivity.getCountdownView(activity).setText("重发验证码");
            ForgetPasswordPhoneActivity.getCountdownTimer(activity).cancel();
            ForgetPasswordPhoneActivity.getCountdownTimer(activity).purge();
            // Setting the field to null means the next send-code click finds no old timer to
            // cancel.
            ForgetPasswordPhoneActivity.setCountdownTimer(activity, (Timer) null);
            ForgetPasswordPhoneActivity.getCountdownView(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_fc));
            ForgetPasswordPhoneActivity.getCountdownView(activity).setEnabled(true);
        }
        else if(msg.what > 1 && msg.what < 11){
            // For values 2 through 10, the label pads the activity's current countdown with a
            // leading zero, so a countdown of 7 shows as 07. This branch reads the activity's
            // counter, not msg.what.
            ForgetPasswordPhoneActivity.getCountdownView(activity).setText("重发(0" + ForgetPasswordPhoneActivity.getCountdown(activity) + "秒)");
            ForgetPasswordPhoneActivity.getCountdownView(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_cc));
            ForgetPasswordPhoneActivity.getCountdownView(activity).setEnabled(false);
        }
        else {
            // Values of 11 and above show the count with no padding, so 45 shows as 45.
            ForgetPasswordPhoneActivity.getCountdownView(activity).setText("重发(" + ForgetPasswordPhoneActivity.getCountdown(activity) + "秒)");
            ForgetPasswordPhoneActivity.getCountdownView(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_cc));
            ForgetPasswordPhoneActivity.getCountdownView(activity).setEnabled(false);
        }
        super.handleMessage(msg);
    }
}
