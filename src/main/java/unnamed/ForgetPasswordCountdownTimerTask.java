/*
 * Performs the same per-tick step as the countdown task: decrement the activity's countdown and
 * post the result as msg.what to the activity's handler. It reaches the activity through the
 * send-code listener that schedules it.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.ForgetPasswordPhoneActivity;

import java.util.TimerTask;

class ForgetPasswordCountdownTimerTask extends TimerTask {

    final ForgetPasswordSendCodeListener sendCode;

    ForgetPasswordCountdownTimerTask(ForgetPasswordSendCodeListener listener) {
        sendCode = listener;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = ForgetPasswordPhoneActivity.decrementCountdown(sendCode.activity);
        ForgetPasswordPhoneActivity.getHandler(sendCode.activity).sendMessage(message);
    }
}
