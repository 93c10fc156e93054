/*
 * Plays a wobble animation from the YoYo animation library on the dialog's alarm icon each time
 * the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.taltato.app.dialog.SetAlarmDialog;

public class AlarmWobbleClickListener implements View.OnClickListener {
    final SetAlarmDialog dialog;

    public AlarmWobbleClickListener(SetAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Duration is in milliseconds, so 1000 gives one second; each click starts a new
        // animation.
        YoYo.with(Techniques.Wobble).duration(1000).playOn(SetAlarmDialog.getAlarmIcon(dialog));
    }
}
