/*
 * Updates the verification-code button from countdown values that timer tasks post as msg.what.
 * There are three ranges. A value below 2 ends the countdown: it restores the retry label and
 * background, cancels and purges the activity's timer, clears that timer, and re-enables the
 * button. Values from 2 to 10 show a zero-padded seconds label. Values of 11 and above show the
 * seconds unpadded.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.R;
import com.taltato.app.activity.BoundPhoneActivity;

public class CountdownHandler extends Handler {
    final BoundPhoneActivity boundPhoneActivity;

    public CountdownHandler(BoundPhoneActivity boundPhoneActivity) {
        this.boundPhoneActivity = boundPhoneActivity;
    }

    public void handleMessage(Message msg) {
        // The null check on the button covers only this branch.
        if (msg.what < 2 && BoundPhoneActivity.getCodeButton(boundPhoneActivity) != null) {
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setText("重新获取验证码");
            BoundPhoneActivity.getCountdownTimer(boundPhoneActivity).cancel();
            // purge removes the timer's cancelled tasks, and the timer field is then set to null.
            BoundPhoneActivity.getCountdownTimer(boundPhoneActivity).purge();
            BoundPhoneActivity.setCountdownTimer(boundPhoneActivity, null);
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setBackgroundResource(R.drawable.bg_fc8744);
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setEnabled(true);
        } else if (msg.what > 1 && msg.what < 11) {
            // The range is chosen by msg.what, but the digits come from the activity's current
            // countdown. Example: a countdown of 7 is shown as 07.
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setText("重发(0" + BoundPhoneActivity.getCountdown(boundPhoneActivity) + "秒)");
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setBackgroundResource(R.drawable.bg_circle_cccccc);
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setEnabled(false);
        } else {
            // Example: a countdown of 60 is shown as 60, with no padding.
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setText("重发(" + BoundPhoneActivity.getCountdown(boundPhoneActivity) + "秒)");
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setBackgroundResource(R.drawable.bg_circle_cccccc);
            BoundPhoneActivity.getCodeButton(boundPhoneActivity).setEnabled(false);
        }
    }
}
