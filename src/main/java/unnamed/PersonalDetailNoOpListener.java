/*
 * A click handler whose onClick does nothing.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailActivity;

public class PersonalDetailNoOpListener implements View.OnClickListener {
    final PersonalDetailActivity activity;

    public PersonalDetailNoOpListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
