/*
 * Opens a shared date picker seeded with the birthday now shown, parsed as yyyy-MM-dd.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailEditActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthDateClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;
    final DatePickerDialog dialog;

    public BirthDateClickListener(PersonalDetailEditActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Default for text that fails to parse: the current time stays as the picker's starting
        // date.
        Date date = new Date();
        try {
            // For example, "1990-05-01" yields 1 May 1990; any other layout throws ParseException
            // and keeps the default.
            date = formatter.parse((String) PersonalDetailEditActivity.getBirthdayView(activity).getText());
        } catch (ParseException e) {
        }
        // The birthday view is also passed in, presumably so the dialog can write the chosen date
        // back to it.
        dialog.initData(PersonalDetailEditActivity.getBirthdayView(activity), date);
        dialog.show();
    }
}
