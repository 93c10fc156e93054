/*
 * Acts on DefriendDialog's choice. Block sends the request and leaves closing to the reply
 * handler; complain closes this dialog and opens ComplainDialog for the same user. With neither
 * option checked, nothing happens.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class SubmitListener implements OnClickListener {

	final DefriendDialog dialog;

	SubmitListener(DefriendDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		if (dialog.cb_defriend.isChecked()) {
			dialog.submitBlock();
		} else if (dialog.cb_complain.isChecked()) {
			dialog.dismiss();
			new ComplainDialog(dialog.getContext(), dialog.userId).show();
		}
	}

}
