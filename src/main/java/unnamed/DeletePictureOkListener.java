/*
 * Forwards an OK click to the listener registered on DeletePictureDialog, read through its static
 * getListener accessor. With no listener set, the click does nothing.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.dialog.DeletePictureDialog;

public class DeletePictureOkListener implements OnClickListener{

	final DeletePictureDialog dialog;

	public DeletePictureOkListener(DeletePictureDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		if (DeletePictureDialog.getListener(dialog) != null) {
			DeletePictureDialog.getListener(dialog).onClickOk();
		}
	}

}
