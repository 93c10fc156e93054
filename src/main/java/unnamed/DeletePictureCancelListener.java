/*
 * Forwards a cancel click to the listener registered on DeletePictureDialog, read through its
 * static getListener accessor. With no listener set, the click does nothing and nothing is
 * dismissed here.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.dialog.DeletePictureDialog;

public class DeletePictureCancelListener implements OnClickListener{
	final DeletePictureDialog dialog;

	public DeletePictureCancelListener(DeletePictureDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		if (DeletePictureDialog.getListener(dialog) != null) {
			DeletePictureDialog.getListener(dialog).onClickCancel();
		}
	}

}
