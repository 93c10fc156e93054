/*
 * Calls onLeftClick first and then dismisses whatever dialog DialogUtils.dialog holds at that
 * moment, so the callback runs while the dialog still shows.
 */
package unnamed;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {
    final DialogUtils.TwoButtonCallback callback;

    LeftClickListener(DialogUtils.TwoButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onLeftClick();
        DialogUtils.dialog.dismiss();
    }
}
