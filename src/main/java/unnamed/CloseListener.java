/*
 * Closes the DefriendDialog it was built with when its view is clicked, without sending anything.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class CloseListener implements OnClickListener {

	final DefriendDialog dialog;

	CloseListener(DefriendDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
