/*
 * Has the same effect as tapping the complain checkbox, but is bound to the surrounding row, so a
 * tap anywhere on it selects complaining and clears blocking.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class ComplainOptionListener implements OnClickListener {

	final DefriendDialog dialog;

	ComplainOptionListener(DefriendDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.cb_defriend.setChecked(false);
		dialog.cb_complain.setChecked(true);
	}

}
