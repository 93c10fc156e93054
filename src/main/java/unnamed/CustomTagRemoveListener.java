/*
 * Removes the custom tag at the clicked index from InterestDialog, hides the over-limit notice
 * because the count has dropped, then redraws the row.
 */
package unnamed;

import android.view.View;

class CustomTagRemoveListener implements TagViewFactory.OnTagIndexClickListener{

	final InterestDialog dialog;

	CustomTagRemoveListener(InterestDialog dialog1){
		dialog = dialog1;
	}
	
	public void onClick(int index) {
		
		dialog.tv_outmaxnum.setVisibility(View.GONE);
		dialog.customTags.remove(index);
		dialog.refreshCustomTags();
	}

}
