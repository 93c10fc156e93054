/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then calls secondOp on the callback. It is
 * attached only when a callback was given.
 */
package unnamed;

import android.view.View;

final class DynamicSecondOpListener implements View.OnClickListener {
    final DialogUtils.DynamicOperationCallback callback;

    DynamicSecondOpListener(DialogUtils.DynamicOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
        callback.secondOp();
    }
}
