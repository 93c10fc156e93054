/*
 * Writes a chosen region to the employee and the hometown field.
 */
package unnamed;

import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.dialog.RegionDialog;
import com.taltato.app.entity.RegionTree;

public class RegionSelectedListener implements RegionDialog.RegionSelectedListener {
    final PersonalDetailEditActivity activity;

    public RegionSelectedListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnRegionSelected(RegionTree province, RegionTree city, RegionTree area) {
        // A null area means no change.
        if (area != null) {
            PersonalDetailEditActivity.getUser(activity).getEmployee().setAreaCode(area.getId());
            // Suffix characters are replaced with spaces. For example, "A省", "B市", "C县" gives "A B
            // C县", then "A B C ". An area equal to the marker text is left out.
            String address = String.format("%s%s%s", province.getText().replace("省", " "), city
                    .getText().replace("市", " "), "空".equals(area.getText()) ? "" : area
                    .getText()).replace("辖区", "").replace("县", " ");
            PersonalDetailEditActivity.getHometownView(activity).setText(address);
        }
    }
}
