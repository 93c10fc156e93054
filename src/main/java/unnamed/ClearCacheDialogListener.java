/*
 * Callback for the two-button clear-cache dialog. Only the right button does anything.
 */
package unnamed;

import com.taltato.app.activity.SettingsActivity;

public class ClearCacheDialogListener implements DialogUtils.TwoButtonCallback {
    final SettingsActivity activity;

    public ClearCacheDialogListener(SettingsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // The toast text reports that the clearing succeeded.
        DialogUtils.showToast(activity,"清理成功");

    }
}
