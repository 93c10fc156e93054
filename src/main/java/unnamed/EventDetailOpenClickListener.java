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
		// Passes true to toggleFocus, the same call the Alt, Third and Fourth open listeners
		// make.
		EventDateilNewActivity.toggleFocus(this.activity, true);
	}
}
