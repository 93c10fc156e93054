/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then runs the click callback. A null
 * callback only dismisses.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final DialogUtils.ClickCallback callback;

    ConfirmClickListener(DialogUtils.ClickCallback callback) {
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
