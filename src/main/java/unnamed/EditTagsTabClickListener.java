/*
 * Handles a click on one tab in the edit-tags strip. The tab view's id is used as the pager page
 * index, then every tab is reset and this tab is styled as selected.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.EditTagsActivity;

public class EditTagsTabClickListener implements View.OnClickListener
{
	final EditTagsActivity activity;
	final View view;
	
	public EditTagsTabClickListener(EditTagsActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		// The tab view's id doubles as its page index, so tab ids have to match page positions 0,
		// 1, 2 and so on.
		EditTagsActivity.getViewPager(this.activity).setCurrentItem(this.view.getId());
		EditTagsActivity.resetTabColorsOf(this.activity);
		((TextView) this.view.findViewById(R.id.rb__radio)).setTextColor(this.activity.getResources().getColor(R.color.color_26));
		this.view.findViewById(R.id.rl_view).setBackgroundResource(R.drawable.custom_tab_indicator_selected);
	}
}
