/*
 * Reports a tapped row's position to the option listener, then dismisses the dialog. The position
 * is passed as the list gives it, with no offset.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final OptionListDialog dialog;
    final OptionListDialog.OnOptionSelectedListener selectedListener;

    DialogItemClickListener(OptionListDialog dialog, OptionListDialog.OnOptionSelectedListener listener) {
        this.dialog = dialog;
        selectedListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedListener.onClick(position);

        dialog.dismiss();
    }
}
