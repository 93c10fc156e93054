/*
 * Has the same effect as tapping the block checkbox, but is bound to the whole block row, so a tap
 * anywhere on it selects blocking and clears complaining.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class DefriendOptionListener implements OnClickListener{
	
	final DefriendDialog dialog;

	DefriendOptionListener(DefriendDialog dialog1){
		dialog = dialog1;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cb_defriend.setChecked(true);
		dialog.cb_complain.setChecked(false);
	}

}
