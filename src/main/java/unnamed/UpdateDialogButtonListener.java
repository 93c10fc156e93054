/*
 * Receives the button status chosen in the update dialog; the switch has only a default branch, so
 * no status leads to any action.
 */
package unnamed;

import com.umeng.update.UmengDialogButtonListener;
import com.taltato.app.activity.HomeActivity;

public class UpdateDialogButtonListener implements UmengDialogButtonListener {

    final HomeActivity activity;

    public UpdateDialogButtonListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
        default:
            break;
        }
    }
}
