/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then runs the click callback if one was
 * given. It is used by the network dialog without an image.
 */
package unnamed;

import android.view.View;

final class NetworkRetryListener implements View.OnClickListener {
    final DialogUtils.ClickCallback callback;

    NetworkRetryListener(DialogUtils.ClickCallback callback) {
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
