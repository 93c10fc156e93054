/*
 * Seeds the region dialog with the employee's current area code before showing it.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.dialog.RegionDialog;

public class RegionPickClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;
    final RegionDialog dialog;

    public RegionPickClickListener(PersonalDetailEditActivity activity, RegionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reads the employee's area code each time, so the dialog reflects the latest choice.
        dialog.initRegionTree(PersonalDetailEditActivity.getUser(activity).getEmployee().getAreaCode());
        dialog.show();
    }
}
