/*
 * Reacts to a tag checkbox being toggled in the edit-tags screen. It keeps three things in step:
 * the activity's selected-tag list, each tag's userOpt flag, and the box's text color and
 * background. A selection is capped at three tags. After each accepted change, the activity is
 * asked to refresh its display of the selected tags.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.taltato.app.R;
import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.adapter.NameplatListAdapterNew;
import com.taltato.app.entity.Tags;

public class EditTagsCheckListener implements NameplatListAdapterNew.OnTagCheckListener
{
	final EditTagsActivity activity;
	
	public EditTagsCheckListener(EditTagsActivity activity)
	{
		this.activity = activity;
	}
		
	@Override
	public void onCheck(final CheckBox rl_the_check_box, Tags tags)
	{
		if (rl_the_check_box.isChecked())// 选中事件
		{
			// The limit is tested first. With three tags selected, checking any box unticks it and
			// shows the toast.
			if (EditTagsActivity.getTags(this.activity).size() < 3)
			{
				// When the tag is already in the list, checking it removes the tag and leaves the
				// style and userOpt unchanged. Only a tag not yet present is styled, marked "1"
				// and added.
				if(EditTagsActivity.indexOfTag(this.activity, tags)>-1){
					EditTagsActivity.getTags(this.activity).remove(EditTagsActivity.indexOfTag(this.activity, tags));
				}else{
					Drawable background = this.activity.getResources().getDrawable(R.drawable.f28419_broder_circle);
					rl_the_check_box.setTextColor(this.activity.getResources().getColor(R.color.color_f28419));
					tags.setUserOpt("1");
					EditTagsActivity.getTags(this.activity).add(tags);
					rl_the_check_box.setBackgroundDrawable(background);
				}
				EditTagsActivity.refreshTagsOf(this.activity);
			}
			else
			{
				rl_the_check_box.setChecked(false);
				DialogUtils.showToast(this.activity, "最多只能选择3个铭牌");
			}
		}
		else
		// 不选中事件
		{
			Drawable background = this.activity.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5);
			rl_the_check_box.setTextColor(this.activity.getResources().getColor(R.color.color_80));
			// The index lookup skips a tag that is not in the list. userOpt becomes "0" and the
			// box is restyled in either case.
			if(EditTagsActivity.indexOfTag(this.activity, tags)>-1){
				EditTagsActivity.getTags(this.activity).remove(EditTagsActivity.indexOfTag(this.activity, tags));
			}
			tags.setUserOpt("0");
			rl_the_check_box.setBackgroundDrawable(background);
			EditTagsActivity.refreshTagsOf(this.activity);
		}
	}
}
