/*
 * Dismisses whatever dialog DialogUtils.dialog holds, then reports the delete action to the chat
 * callback as code 2.
 */
package unnamed;

import android.view.View;

final class ChatDeleteListener implements View.OnClickListener {
    final DialogUtils.ChatOperationCallback callback;

    ChatDeleteListener(DialogUtils.ChatOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
        callback.onClick(2);
    }
}
