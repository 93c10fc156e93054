/*
 * Closes PopuDialog on click without calling its registered listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.dialog.PopuDialog;

public class PopuCancelListener implements OnClickListener{

	final PopuDialog dialog;

	public PopuCancelListener(PopuDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
