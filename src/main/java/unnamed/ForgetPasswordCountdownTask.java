/*
 * A timer task that, on each tick, decrements the activity's countdown and posts the returned
 * value as msg.what to the activity's handler. The handler's thread then applies the UI change.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.ForgetPasswordPhoneActivity;

import java.util.TimerTask;

public class ForgetPasswordCountdownTask extends TimerTask {

    final ForgetPasswordPhoneActivity activity;

    public ForgetPasswordCountdownTask(ForgetPasswordPhoneActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = ForgetPasswordPhoneActivity.decrementCountdown(activity);
        ForgetPasswordPhoneActivity.getHandler(activity).sendMessage(message);
    }
}
