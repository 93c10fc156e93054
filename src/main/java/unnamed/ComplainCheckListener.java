/*
 * Makes the complain checkbox the only checked one of the dialog's two options, so the pair
 * behaves like radio buttons.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class ComplainCheckListener implements OnClickListener {

	final DefriendDialog dialog;

	ComplainCheckListener(DefriendDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.cb_defriend.setChecked(false);
		dialog.cb_complain.setChecked(true);
	}

}
