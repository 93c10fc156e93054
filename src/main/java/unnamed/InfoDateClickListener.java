/*
 * Opens a shared date picker tied to the start-date button.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalInfoEditActivity;

public class InfoDateClickListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    final DatePickerDialog dialog;

    public InfoDateClickListener(PersonalInfoEditActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the birthday picker, no starting date is passed, only the target button.
        dialog.initData(PersonalInfoEditActivity.getStartDateButton(activity));
        dialog.show();
    }
}
