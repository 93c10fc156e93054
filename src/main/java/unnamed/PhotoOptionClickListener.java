/*
 * Offers two photo sources in a dialog and hands the choice to PhotoOptionListener.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalDetailEditActivity;

public class PhotoOptionClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public PhotoOptionClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first option maps to firstOp and the second to secondOp.
        DialogUtils.showDynamicOperation(activity, "拍照", "相册",
                new PhotoOptionListener(this));
    }
}
