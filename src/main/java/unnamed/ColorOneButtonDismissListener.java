/*
 * Click handler that dismisses the dialog held in DialogUtils' static dialog field.
 */
package unnamed;

import android.view.View;

final class ColorOneButtonDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
    }
}
