/*
 * On each global layout pass, forwards the scroll view's current vertical offset to the activity's
 * onScroll. This way onScroll also runs when a layout happens without the user scrolling.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailScrollListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final EventDateilNewActivity activity;
	
	public EventDetailScrollListener(EventDateilNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout()
	{
		this.activity.onScroll(EventDateilNewActivity.getScrollView(this.activity).getScrollY());
	}
}
