/*
 * Calls the dialog listener's onRightClick first and only then dismisses PopuDialog, so the
 * callback runs while the dialog is still showing.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.dialog.PopuDialog;

public class PopuRightListener implements OnClickListener{

	final PopuDialog dialog;

	public PopuRightListener(PopuDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		PopuDialog.getListener(dialog).onRightClick();
		dialog.dismiss();
	}

}
