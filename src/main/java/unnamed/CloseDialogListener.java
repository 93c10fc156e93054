/*
 * Dismisses the activity's avatar dialog when that dialog reports a close through its
 * OnBigHeadCloseListener callback.
 */
package unnamed;

import com.taltato.app.activity.PersonalCenterActivity;

public class CloseDialogListener implements BigHeadDialog.OnBigHeadCloseListener {

    final PersonalCenterActivity activity;

    public CloseDialogListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // The dialog is looked up at close time, so whichever avatar dialog the activity holds
        // then is the one dismissed.
        PersonalCenterActivity.getAvatarDialog(activity).dismiss();
    }
}
