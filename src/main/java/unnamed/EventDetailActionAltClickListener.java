/*
 * Opens the event detail activity's join-task dialog when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailActionAltClickListener implements View.OnClickListener
{
	final EventDateilNewActivity activity;
	
	public EventDetailActionAltClickListener(EventDateilNewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		EventDateilNewActivity.showJoinTaskDialog(this.activity);
	}
}
