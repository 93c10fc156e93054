/*
 * On click, hands the held dialog to the static SetAlarmDialog.addAppointmentFor, which does the
 * confirm work; the listener keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.SetAlarmDialog;

public class AlarmConfirmClickListener implements View.OnClickListener {
    final SetAlarmDialog dialog;

    public AlarmConfirmClickListener(SetAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SetAlarmDialog.addAppointmentFor(dialog);
    }
}
