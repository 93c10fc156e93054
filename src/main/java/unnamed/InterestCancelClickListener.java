/*
 * Makes InterestDialog's input field unfocusable, then dismisses the dialog, when the cancel view
 * is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class InterestCancelClickListener implements OnClickListener{

	final InterestDialog dialog;

	InterestCancelClickListener(InterestDialog dialog1){
		dialog = dialog1;
	}
	
	public void onClick(View v) {
		dialog.et_interest.setFocusable(false);
		dialog.dismiss();
	}

}
