/*
 * Reports the in-transit action to the chat callback as code 1. Unlike the copy and delete
 * listeners, it leaves the dialog open.
 */
package unnamed;

import android.view.View;

final class ChatInTransitListener implements View.OnClickListener {
    final DialogUtils.ChatOperationCallback callback;

    ChatInTransitListener(DialogUtils.ChatOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(1);
    }
}
