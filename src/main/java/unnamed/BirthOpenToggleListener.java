/*
 * Flips whether the employee's birthday is marked open, then redraws the switch.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailEditActivity;

public class BirthOpenToggleListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public BirthOpenToggleListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PersonalDetailEditActivity.getUser(activity).getEmployee().setBirthIsOpen(
                !PersonalDetailEditActivity.getUser(activity).getEmployee().isBirthIsOpen());
        // Redraws from the flag just flipped, so the model changes before the view.
        PersonalDetailEditActivity.refreshBirthdaySwitch(activity);
    }
}
