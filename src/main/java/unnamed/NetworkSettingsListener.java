/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then runs the click callback if it is not
 * null. It is used by the network dialog overload that takes an image resource.
 */
package unnamed;

import android.view.View;

final class NetworkSettingsListener implements View.OnClickListener {
    final DialogUtils.ClickCallback callback;

    NetworkSettingsListener(DialogUtils.ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
        if (null != callback) {
            callback.onClick();
        }
    }
}
