/*
 * Opens the love-tags dialog on tap.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailEditActivity;

public class LoveDialogClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public LoveDialogClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoveDialog();
    }
}
