package unnamed;

import android.view.View;

import com.taltato.app.activity.EventDateilNewActivity;

public class EventDetailOpenClickListener implements View.OnClickListener
{
	final EventDateilNewActivity activity;
	
	public EventDetailOpenClickListener(EventDateilNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Passes true to focusEventFor, the same call the Alt, Third and Fourth open listeners
		// make.
		EventDateilNewActivity.focusEventFor(this.activity, true);
	}
}
