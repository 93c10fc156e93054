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
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// Clear every tab's highlight before marking the selected one, so only one tab looks
		// selected.
		EditTagsActivity.resetTabColorsOf(this.activity);
		// The offset assumes equal-width tabs: child width times page index. For example, a 120 px
		// tab at index 3 scrolls to 360.
		EditTagsActivity.getNavScroll(this.activity).scrollTo(EditTagsActivity.getNavGroup(this.activity).getChildAt(arg0).getMeasuredWidth()*arg0, 0);
		((TextView) EditTagsActivity.getNavGroup(this.activity).getChildAt(arg0).findViewById(R.id.rb__radio)).setTextColor(this.activity.getResources().getColor(R.color.color_26));
		EditTagsActivity.getNavGroup(this.activity).getChildAt(arg0).findViewById(R.id.rl_view).setBackgroundResource(R.drawable.custom_tab_indicator_selected);
	}
	
}
