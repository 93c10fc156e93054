/*
 * Toggles the event reminder on each click. It flips the activity's remind flag, swaps the icon to
 * match, and saves the new value in the activity's shared preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.EventStateActivity;

public class EventStateRemindToggleListener implements View.OnClickListener {

    final EventStateActivity activity;

    public EventStateRemindToggleListener(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = EventStateActivity.getPrefs(activity).edit();
        // remind_1 is shown when the reminder is turned off, and remind_0 when it is turned on.
        if(EventStateActivity.isRemindEnabled(activity)){
            EventStateActivity.getRemindImage(activity).setImageResource(R.drawable.remind_1);
            EventStateActivity.setRemindEnabled(activity, false);
        }
        else{
            EventStateActivity.getRemindImage(activity).setImageResource(R.drawable.remind_0);
            EventStateActivity.setRemindEnabled(activity, true);
        }
        // The key is "isRemind" plus the user id, so each user on the device keeps a separate
        // setting. apply writes in the background without blocking the click.
        editor.putBoolean("isRemind" + EventStateActivity.getUser(activity).getUserId(), EventStateActivity.isRemindEnabled(activity));
        editor.apply();
    }
}
