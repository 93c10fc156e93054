/*
 * Confirms InterestDialog: it closes the dialog, then reports the preset tags with the custom tags
 * appended to the region listener, if one is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class DoneClickListener implements OnClickListener{
	final InterestDialog dialog;

	DoneClickListener(InterestDialog dialog1){
		dialog = dialog1;
	}
	public void onClick(View v) {
		// The dialog's context is cast to Activity here, so the dialog must be built with an
		// Activity context or this throws a ClassCastException.
		CryptoUtil.hideKeyBoard((Activity)dialog.context);
		dialog.et_interest.setFocusable(false);
		dialog.dismiss();
		String identity = dialog.et_interest.getText().toString();
		if(identity != null){
			dialog.submitCustomTag(identity);
		}
		
		if (dialog.regionListener != null) {
			// presetTags is extended in place, so the listener receives the dialog's own list
			// rather than a new one.
			dialog.presetTags.addAll(dialog.customTags);
			dialog.regionListener.OnRegionSelected(dialog.presetTags);
		}
		
	}

}
