/*
 * Closes the option list dialog it holds when the bound view is clicked.
 */
package unnamed;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final OptionListDialog dialog;

    DialogDismissListener(OptionListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
