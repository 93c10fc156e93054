/*
 * Closes the event state popup when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventStateActivity;

public class EventStatePopupDismissListener implements View.OnClickListener {

    final EventStateActivity activity;

    public EventStatePopupDismissListener(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        EventStateActivity.getPopupWindow(activity).dismiss();
    }
}
