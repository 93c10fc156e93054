/*
 * Reacts to an update check result. Status 0 shows the update dialog for the returned info and
 * sets Constants.hasUpdate. Status 2 clears that flag, and other statuses leave it as it was.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.util.Constants;

public class UpdateReturnedListener implements UmengUpdateListener {

    final HomeActivity activity;

    public UpdateReturnedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
        case 0: // has update
            UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
            // Constants.hasUpdate is a shared static, so the outcome outlives this listener.
            Constants.hasUpdate = true;
            break;
        case 2:
            if (updateStatus == 0) {
                Constants.hasUpdate = true;
            } else {
                Constants.hasUpdate = false;
            }
            break;
        default:
        }
    }
}
