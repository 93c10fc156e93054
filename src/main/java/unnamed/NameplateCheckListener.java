/*
 * Enforces a limit of three selected nameplate tags as check boxes toggle. Checking adds the tag
 * to the activity's selected list with userOpt "1" and an orange border. Unchecking restyles the
 * box grey, removes the tag and sets userOpt "0". Both paths end with onTagsChanged so the
 * activity reacts to the new selection.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.taltato.app.R;
import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.adapter.NameplatListAdapter;
import com.taltato.app.entity.Tags;

/**
 * The suppression covers the single-argument getDrawable, getColor and setBackgroundDrawable
 * calls, which Android marks deprecated.
 */
@SuppressWarnings("deprecation") 
public class NameplateCheckListener implements NameplatListAdapter.TagCheckListener {
	final MyNeighborActivity activity;

	public NameplateCheckListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheck(CheckBox checkBox, Tags tag) {
		if (checkBox.isChecked()) {
			// With three tags already selected, checking a fourth undoes the check and shows a
			// toast saying at most three can be chosen.
			if (MyNeighborActivity.getSelectedTags(activity).size() < 3) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.f28419_broder_circle);
				checkBox.setTextColor(activity.getResources().getColor(R.color.color_f28419));
				tag.setUserOpt("1");
				MyNeighborActivity.getSelectedTags(activity).add(tag);
				checkBox.setBackgroundDrawable(drawable);
				MyNeighborActivity.onTagsChanged(activity);
			} else {
				checkBox.setChecked(false);
				DialogUtils.showToast(activity, "最多只能选择3个铭牌");
			}
		} else {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5);
			checkBox.setTextColor(activity.getResources().getColor(R.color.color_80));
			// removeTag is skipped when the selected list is empty, but the box is still restyled
			// and the tag's userOpt is still reset.
			if (MyNeighborActivity.getSelectedTags(activity).size() > 0) {
				activity.removeTag(tag);
			}
			
			tag.setUserOpt("0");
			checkBox.setBackgroundDrawable(drawable);
			MyNeighborActivity.onTagsChanged(activity);
		}
		
	}
	
	

}
