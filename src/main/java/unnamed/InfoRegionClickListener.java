/*
 * Shows a prepared region dialog for the info edit screen.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalInfoEditActivity;
import com.taltato.app.dialog.RegionDialog;

public class InfoRegionClickListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    final RegionDialog dialog;

    public InfoRegionClickListener(PersonalInfoEditActivity activity, RegionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown as built, with no region tree seeded first.
        dialog.show();
    }
}
