/*
 * Closes LoveTagsDialog and, if a CustomTagListener is set, passes it the adapter's selected tags
 * followed by the dialog's custom tags.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.entity.Tags;

import java.util.List;

class CustomTagButtonListener implements OnClickListener {

	final LoveTagsDialog dialog;

	CustomTagButtonListener(LoveTagsDialog dialog1){
		dialog = dialog1;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.customTagListener != null) {
			List<Tags> lov = dialog.loveAdapter.getSelectedLove();
			// The custom tags are appended to the list returned by getSelectedLove, so they come
			// after the selected ones.
			lov.addAll(dialog.customTags);
			dialog.customTagListener.customTagClick(lov);
		}
	}
}
