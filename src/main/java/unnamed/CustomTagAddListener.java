/*
 * Adds the trimmed text typed in InterestDialog as a new custom tag, then redraws the custom tag
 * row.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.taltato.app.entity.Tags;

class CustomTagAddListener implements OnClickListener{
	final InterestDialog dialog;

	CustomTagAddListener(InterestDialog dialog1){
		dialog = dialog1;
	}
	public void onClick(View v) {

		String t = dialog.et_interest.getText().toString().trim();
		// Blank input is ignored silently, text longer than 6 characters is rejected with a toast,
		// and a name already present does nothing.
		if (!"".equals(t)) {
			if(t.length() > 6){
				DialogUtils.showToast(dialog.context, "\u81ea\u5b9a\u4e49\u6807\u7b7e\u6700\u591a6\u4e2a\u5b57");
				return;
			}
			if (!dialog.hasCustomTag(t)) {
				// At most 5 custom tags are allowed; with 5 present, an attempt leaves the list
				// unchanged and shows the over-limit notice instead.
				if (dialog.customTags.size() < 5) {
					dialog.tv_outmaxnum.setVisibility(View.GONE);
					Tags ti = new Tags();
					ti.setTagsColor("F4E28D");
					ti.setTagsName(t);
					// Type "5" is the same type InterestDialog uses to pick custom tags out of its
					// initial list.
					ti.setTagsType("5");
					ti.setUserTagsType("2");
					dialog.customTags.add(ti);
					dialog.refreshCustomTags();
					dialog.et_interest.setText("");
				} else {
					dialog.tv_outmaxnum.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}

}
