/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then calls onExitLogin on the exit-hint
 * callback for the second row.
 */
package unnamed;

import android.view.View;

final class ExitLoginListener implements View.OnClickListener {
    final DialogUtils.ExitHintCallback callback;

    ExitLoginListener(DialogUtils.ExitHintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
        callback.onExitLogin();
    }
}
