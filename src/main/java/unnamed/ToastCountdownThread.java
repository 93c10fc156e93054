/*
 * Runs a background loop that, every two seconds while the dialog's keep-running flag is true,
 * posts a message carrying the dialog's current step to the dialog's handler.
 */
package unnamed;

import android.os.Message;

import com.taltato.app.dialog.ToastDialog;

public class ToastCountdownThread extends Thread {
    final ToastDialog dialog;

    public ToastCountdownThread(ToastDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();

        while (ToastDialog.isKeepRunning(dialog)) {
            try {
                // An interrupt during the sleep is swallowed and the loop carries on, so only
                // clearing the flag ends the thread.
                Thread.sleep(2000);
                Message m = ToastDialog.getHandler(dialog).obtainMessage();
                m.what = ToastDialog.getStep(dialog);
                ToastDialog.getHandler(dialog).sendMessage(m);
            } catch (InterruptedException e) {
            }
        }
    }
}
