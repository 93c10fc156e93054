/*
 * Forwards a click on the bound view to the tag edit dialog's listener as an OK, if a listener is
 * set; with no listener the click does nothing.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.TagEditDialog;

public class TagEditOkListener implements View.OnClickListener {
    final TagEditDialog dialog;

    public TagEditOkListener(TagEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (TagEditDialog.getListener(dialog) != null) {
            TagEditDialog.getListener(dialog).onClickOk();
        }
    }
}
