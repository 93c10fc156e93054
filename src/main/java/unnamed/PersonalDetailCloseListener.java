/*
 * Closes the detail screen on tap, with no result set.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailActivity;

public class PersonalDetailCloseListener implements View.OnClickListener {
    final PersonalDetailActivity activity;

    public PersonalDetailCloseListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
