/*
 * Confirms LoveTagsDialog: if an EditDoneListener is set, it receives the adapter's selected tags
 * followed by the custom tags, and the dialog closes either way.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.entity.Tags;

import java.util.ArrayList;
import java.util.List;

class LoveTagsDoneListener implements OnClickListener {

	final LoveTagsDialog dialog;

	LoveTagsDoneListener(LoveTagsDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		if (dialog.editDoneListener != null) {
			// Before the tag list has loaded the adapter is null, so in that case only the custom
			// tags are reported.
			List<Tags> lov = dialog.loveAdapter != null ? dialog.loveAdapter.getSelectedLove() : new ArrayList<Tags>();
			lov.addAll(dialog.customTags);
			dialog.editDoneListener.onLoveTagsEditDone(lov);
		}
		dialog.dismiss();
	}

}
