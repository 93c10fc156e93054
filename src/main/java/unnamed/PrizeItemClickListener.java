/*
 * Reports a tapped row of the prize list to the dialog's ItemClickListener, if one is set, with
 * the row position and the prize at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.taltato.app.entity.TemplatePrize;

class PrizeItemClickListener implements OnItemClickListener {

	final PrizeListDialog dialog;

	PrizeItemClickListener(PrizeListDialog dialog1){
		dialog = dialog1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (dialog.itemListener != null) {
			// The position indexes prizes directly, because the adapter shows one row per list
			// element, in order.
			dialog.itemListener.itemClick(position, dialog.prizes.get(position));
		}
	}
}
