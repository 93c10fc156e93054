/*
 * TimerTask that decrements the activity's countdown on each run and sends the new value as
 * msg.what to the activity's handler. The handler then updates the resend button on its own
 * thread.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.BoundPhoneActivity;

import java.util.TimerTask;

public class ResendTimerTask extends TimerTask {
    final BoundPhoneActivity boundPhoneActivity;

    public ResendTimerTask(BoundPhoneActivity boundPhoneActivity) {
        this.boundPhoneActivity = boundPhoneActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = BoundPhoneActivity.decrementCountdown(boundPhoneActivity);
        BoundPhoneActivity.getHandler(boundPhoneActivity).sendMessage(message);
    }
}
