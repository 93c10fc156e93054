/*
 * Forwards each change of the checked radio button in the alarm dialog to
 * SetAlarmDialog.setSelectedIndex, passing the checked view id as the index value unchanged.
 */
package unnamed;

import android.widget.RadioGroup;

import com.taltato.app.dialog.SetAlarmDialog;

public class AlarmCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SetAlarmDialog dialog;

    public AlarmCheckedChangeListener(SetAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        SetAlarmDialog.setSelectedIndex(dialog, id);
    }
}
