/*
 * Reacts to a tag checkbox being toggled in the edit-nameplate screen. It keeps the activity's
 * selected-tag list, each tag's userOpt flag and the box's style in step, with a cap of three
 * selected tags. Unchecking hands the removal to the activity's removeTag. Every accepted change
 * ends with the activity refreshing its selected-tag display.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.taltato.app.R;
import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.adapter.NameplatListAdapterNew;
import com.taltato.app.entity.Tags;

public class EditeNameplateCheckListener implements NameplatListAdapterNew.OnTagCheckListener
{
	final EditeNameplateActivity activity;
	
	public EditeNameplateCheckListener(EditeNameplateActivity activity)
	{
		this.activity = activity;		
	}
	
	@Override
	public void onCheck(final CheckBox rl_the_check_box, Tags tags)
	{
		if (rl_the_check_box.isChecked())
		{
			// While fewer than three tags are held, a checked box is always added, even if that
			// tag is already in the list.
			if (EditeNameplateActivity.getTags(this.activity).size() < 3)
			{
				Drawable background = this.activity.getResources().getDrawable(R.drawable.f28419_broder_circle);
				rl_the_check_box.setTextColor(this.activity.getResources().getColor(R.color.color_f28419));
				tags.setUserOpt("1");
				EditeNameplateActivity.getTags(this.activity).add(tags);
				rl_the_check_box.setBackgroundDrawable(background);
				EditeNameplateActivity.refreshTagsOf(this.activity);
			}
			else
			{
				// At the limit the box is unticked and the toast is shown. The box's style, userOpt and the list are
				// left unchanged.
				rl_the_check_box.setChecked(false);
				DialogUtils.showToast(this.activity, "最多只能选择3个铭牌");
			}
		}
		else
		{
			Drawable background = this.activity.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5);
			rl_the_check_box.setTextColor(this.activity.getResources().getColor(R.color.color_80));
			// removeTag runs only when at least one tag is held. The style and userOpt reset still
			// happen when the list is empty.
			if (EditeNameplateActivity.getTags(this.activity).size() > 0)
			{
				this.activity.removeTag(tags);
			}
			tags.setUserOpt("0");
			rl_the_check_box.setBackgroundDrawable(background);
			EditeNameplateActivity.refreshTagsOf(this.activity);
		}
	}
}
