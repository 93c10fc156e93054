/*
 * Keeps the edit-nameplate tab strip in step with the view pager. When a page is selected, every
 * tab's style is reset, the strip scrolls toward the matching tab, and that tab gets the selected
 * text color and indicator.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.EditeNameplateActivity;

public class EditeNameplatePageChangeListener implements ViewPager.OnPageChangeListener
{
	final EditeNameplateActivity activity;
	
	public EditeNameplatePageChangeListener(EditeNameplateActivity activity)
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
		// 样式重置
		EditeNameplateActivity.resetTabColorsOf(this.activity);
		// 重置选中标签
		EditeNameplateActivity.getNavScroll(this.activity).scrollTo(EditeNameplateActivity.getNavGroup(this.activity).getChildAt(position).getMeasuredWidth()*position, 0);
		((TextView) EditeNameplateActivity.getNavGroup(this.activity).getChildAt(position).findViewById(R.id.rb__radio)).setTextColor(this.activity.getResources().getColor(R.color.color_26));
		// The scroll offset above is the selected tab's width times its index. For example, 100 px
		// tabs and page 2 scroll to x = 200, which matches the tab only when the earlier tabs
		// share that width.
		EditeNameplateActivity.getNavGroup(this.activity).getChildAt(position).findViewById(R.id.rl_view).setBackgroundResource(R.drawable.custom_tab_indicator_selected);
	}
	
}
