/*
 * Closes LoveTagsDialog without notifying either of its listeners.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class LoveTagsCancelListener implements OnClickListener {

	final LoveTagsDialog dialog;

	LoveTagsCancelListener(LoveTagsDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
