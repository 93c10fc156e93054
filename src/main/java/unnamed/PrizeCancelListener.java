/*
 * Closes PrizeListDialog on click without reporting any prize.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class PrizeCancelListener implements OnClickListener {

	final PrizeListDialog dialog;

	PrizeCancelListener(PrizeListDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
