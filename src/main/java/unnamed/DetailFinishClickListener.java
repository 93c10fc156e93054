/*
 * Closes PersonalDetailActivity when the attached view is clicked, which returns the user to the
 * screen below it.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailActivity;

public class DetailFinishClickListener implements View.OnClickListener {

    final PersonalDetailActivity activity;

    public DetailFinishClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set before finish, so a caller waiting for one receives RESULT_CANCELED.
        this.activity.finish();
    }
}
