package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.dialog.PopuDialog;

/**
 * Closes the dialog and tells its listener that the right button was pressed.
 */
public class PopuRightClickListener implements OnClickListener{

	final PopuDialog dialog;

	public PopuRightClickListener(PopuDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		PopuDialog.getListener(dialog).onRightClick();
	}

}
