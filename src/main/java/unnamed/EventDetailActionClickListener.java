/*
 * Opens the event detail activity's join-task dialog when the attached view is clicked, the same
 * call the Alt listener makes.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailActionClickListener implements View.OnClickListener
{
	final EventDateilNewActivity activity;
	
	public EventDetailActionClickListener(EventDateilNewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		EventDateilNewActivity.showJoinTaskDialog(this.activity);
	}
}
