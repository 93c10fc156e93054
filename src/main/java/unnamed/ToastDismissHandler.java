/*
 * Dismisses the toast dialog when a message's what equals the dialog's step at the time it is
 * handled; messages with any other value are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.dialog.ToastDialog;

public class ToastDismissHandler extends Handler {
    final ToastDialog dialog;

    public ToastDismissHandler(ToastDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ToastDialog.getStep(dialog)) {
            dialog.dismiss();
        }
    }
}
