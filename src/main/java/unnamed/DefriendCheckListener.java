/*
 * Makes the block checkbox the only checked one of DefriendDialog's two options, clearing
 * complain.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class DefriendCheckListener implements OnClickListener {

	final DefriendDialog dialog;

	DefriendCheckListener(DefriendDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.cb_defriend.setChecked(true);
		dialog.cb_complain.setChecked(false);
	}

}
