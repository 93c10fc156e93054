/*
 * TimerTask that, on each run, decrements the activity's countdown and posts the returned value as
 * msg.what to the activity's handler. This moves the button update off the timer thread.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.activity.BoundPhoneActivity;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    final BoundPhoneActivity boundPhoneActivity;

    public CountdownTimerTask(BoundPhoneActivity boundPhoneActivity) {
        this.boundPhoneActivity = boundPhoneActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = BoundPhoneActivity.decrementCountdown(boundPhoneActivity);
        BoundPhoneActivity.getHandler(boundPhoneActivity).sendMessage(message);
    }
}
