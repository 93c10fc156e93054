/*
 * Keeps the edit-tags tab strip in step with the view pager. When a page is selected, every tab's
 * style is reset, the strip scrolls toward the matching tab, and that tab gets the selected text
 * color and indicator.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.EditTagsActivity;

public class EditTagsPageChangeListener implements ViewPager.OnPageChangeListener
{
	final EditTagsActivity activity;
	
	public EditTagsPageChangeListener(EditTagsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		EditTagsActivity.resetTabColorsOf(this.activity);
		// The scroll offset is the selected tab's width times its index. For example, 120 px tabs
		// and page 3 give x = 360, which lines up with the tab only when the tabs before it have
		// that same width.
		EditTagsActivity.getNavScroll(this.activity).scrollTo(EditTagsActivity.getNavGroup(this.activity).getChildAt(position).getMeasuredWidth()*position, 0);
		((TextView) EditTagsActivity.getNavGroup(this.activity).getChildAt(position).findViewById(R.id.rb__radio)).setTextColor(this.activity.getResources().getColor(R.color.color_26));
		EditTagsActivity.getNavGroup(this.activity).getChildAt(position).findViewById(R.id.rl_view).setBackgroundResource(R.drawable.custom_tab_indicator_selected);
	}
	
}
