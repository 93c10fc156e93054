/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then calls onCloseApp on the exit-hint
 * callback given at construction.
 */
package unnamed;

import android.view.View;

final class CloseAppListener implements View.OnClickListener {
    final DialogUtils.ExitHintCallback callback;

    CloseAppListener(DialogUtils.ExitHintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
        callback.onCloseApp();
    }
}
