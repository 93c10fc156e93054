/*
 * Keeps InterestDialog's customTags in step with its tag check boxes, holding at most five.
 * Checking a box adds the tag with user flag "1", unless CryptoUtil.hasExit finds its name already
 * in the list. Checking when five are held unchecks the box again and shows a toast. Unchecking
 * removes the tag, sets the flag to "0", and refreshes the dialog's tag view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.taltato.app.R;
import com.taltato.app.adapter.NameplatListAdapter;
import com.taltato.app.entity.Tags;

class InterestTagCheckListener implements NameplatListAdapter.TagCheckListener{
	final InterestDialog dialog;

	InterestTagCheckListener(InterestDialog dialog1){
		dialog = dialog1;
	}
	public void onCheck(final CheckBox ckbox,final Tags tags) {
		
		if (ckbox.isChecked()) {
			// With four tags held, a fifth is added; with five, this branch is skipped and the box
			// is unchecked below.
			if (dialog.customTags.size() < 5) {
				Drawable backgroud = dialog.context.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5);
				ckbox.setTextColor(dialog.context.getResources().getColor(R.color.color_80));
				if(!CryptoUtil.hasExit(dialog.customTags, tags.getTagsName())) {
					tags.setUserOpt("1");
					dialog.customTags.add(tags);
					ckbox.setBackgroundDrawable(backgroud);
					dialog.refreshCustomTags();
				}
			} else {
				ckbox.setChecked(false);
				DialogUtils.showToast(dialog.context, "\u6700\u591a\u53ea\u80fd\u9009\u62e95\u4e2a\u94ed\u724c");
			}
		} else {
			Drawable backgroud = dialog.context.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5);
			ckbox.setTextColor(dialog.context.getResources().getColor(R.color.color_80));
			// removeTag runs only when tags are held, but the flag, background and refresh apply
			// either way.
			if (dialog.customTags.size() > 0) {
				dialog.removeTag(tags);
			}
			tags.setUserOpt("0");
			ckbox.setBackgroundDrawable(backgroud);
			dialog.refreshCustomTags();
		}
		
	
	
	}

}
