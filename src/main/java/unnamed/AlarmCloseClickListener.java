/*
 * Closes the alarm dialog when the bound view is clicked, by calling finish on the dialog given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.SetAlarmDialog;

public class AlarmCloseClickListener implements View.OnClickListener {
    final SetAlarmDialog dialog;

    public AlarmCloseClickListener(SetAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }
}
