/*
 * When run, shows the event state popup in the centre of the activity window, anchored on the
 * decor view with zero x and y offset.
 */
package unnamed;

import android.view.Gravity;

import com.taltato.app.activity.EventStateActivity;

public class EventStatePopupRunnable implements Runnable {

    final EventStateActivity activity;

    public EventStatePopupRunnable(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        EventStateActivity.getPopupWindow(activity).showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
